/*
 * Plain PopupWindow, not BasePopupWindow, built from popup_sns with two buttons. showPopupWindow
 * toggles, so a call while the menu is showing closes it. A tap on either button closes the menu
 * first and then reports the choice to the listener.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirezo.hcbapplication.Bean.ActionItem;
import com.brirezo.hcbapplication.R;

/**
 * 点赞/评论弹出菜单：位置 0 = 赞，1 = 评论（菜单项不带数据，ActionItem 为 null）
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(ActionItem actionItem, int position);
    }

    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_sns, null);
        view.findViewById(R.id.sns_like).setOnClickListener(this);
        view.findViewById(R.id.sns_comment).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background drawable together let a tap outside or Back
        // dismiss the window. The transparent drawable keeps the layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * For example, two taps on the same anchor: the first shows the menu below it, the second
     * hides it.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than sns_like maps to 1; only the two registered buttons reach this
        // handler.
        int position = v.getId() == R.id.sns_like ? 0 : 1;
        mItemClickListener.onItemClick(null, position);
    }
}
