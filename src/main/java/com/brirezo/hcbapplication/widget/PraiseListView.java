/*
 * TextView that shows a name list with an icon at its start.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 点赞/阅读人列表：图标 + 逗号分隔的姓名
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param names   "甲,乙," 形式的姓名串
     * @param iconRes 行首图标
     */
    public void setDatas(String names, int iconRes) {
        // An iconRes of 0 leaves the start without an icon.
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        // Only one trailing comma is removed: "甲,乙," shows as "甲,乙" and ",," shows as ",". Commas
        // between names stay.
        setText(names.endsWith(",") ? names.substring(0, names.length() - 1) : names);
    }
}
