/*
 * Vertical LinearLayout that rebuilds its children from a comment list. setDatas clears all rows
 * and adds one TextView per u5185u90e8u6c9fu901au8bb0u5f55Bean, each with its own click handler
 * that reports the row index.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;

import java.util.List;

/**
 * 评论列表：每条一行 "姓名：内容"（接收人不是原作者时为 "姓名 回复 接收人：内容"），点击一行回调其位置
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDatas(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> comments, u5185u90e8u6c9fu901au8bb0u5f55Bean parent) {
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            u5185u90e8u6c9fu901au8bb0u5f55Bean c = comments.get(i);
            // 回复作者以外的人（回复某条评论）时显示 "回复 接收人"
            boolean reply = c.get接收人() != null && !c.get接收人().equals(parent.get姓名());
            TextView item = new TextView(getContext());
            // Padding values are pixels, not dp.
            item.setPadding(0, 8, 0, 8);
            item.setText(c.get姓名() + (reply ? " 回复 " + c.get接收人() : "") + "：" + c.get内容());
            // Copied into a final local so that each click handler keeps its own index.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the row is clicked, so it may be set after
                    // setDatas but must be set before a tap.
                    onItemClickListener.onItemClick(position);
                }
            });
            addView(item);
        }
    }
}
