/*
 * Fills 标题 from the constructor, leaves 有效期 and 内容 for the user, and reports all three as plain
 * strings. 有效期 is sent exactly as typed, with no date parsing or check.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.CommentListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 生产安排弹窗: 标题 (preset), 有效期 (yyyy-MM-dd) and 内容; 发布 hands them to
 * CommentListener.Commont(标题, 有效期, 内容) and closes (the host keeps the popup, so a reopened one keeps the text).
 */
public class GonggaoPop extends BasePopupWindow implements View.OnClickListener {

    private final EditText title;
    private final EditText date;
    private final EditText content;
    private CommentListener commentListener;

    public GonggaoPop(Context context, String title) {
        super(context);
        setContentView(R.layout.popup_gonggao);
        this.title = findViewById(R.id.标题);
        this.title.setText(title);
        date = findViewById(R.id.有效期);
        content = findViewById(R.id.内容);
        findViewById(R.id.dialog_yes).setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);
    }

    public void setCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_yes) {
            // An empty field is passed on as an empty string, not null.
            commentListener.Commont(title.getText().toString(), date.getText().toString(), content.getText().toString());
        }
        // Runs for both buttons, after the listener when sending.
        dismiss();
    }
}
