/*
 * Popup with a title spinner and a comment box. The spinner lists the caller's title first, then
 * four fixed categories. Without 权限 the spinner is disabled, so the caller's title is the one
 * sent.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.CommentListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 评论弹窗：评论标题（有权限时可选）和评论内容，确定后交给 CommentListener.Commont("评论", 标题, 内容)
 */
public class CommontPop extends BasePopupWindow implements View.OnClickListener {

    private final Spinner commentTitle;
    private final EditText comment;
    private CommentListener commentListener;

    public CommontPop(Context context, boolean have权限, String title) {
        super(context);
        setContentView(R.layout.alert_dialog_comment);
        commentTitle = findViewById(R.id.commentTitle);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                new String[]{title, "新发现", "新设备", "新方法", "新否定"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        commentTitle.setAdapter(adapter);
        // Disabling only blocks user changes; the spinner still reports its selection, which is
        // position 0 by default.
        commentTitle.setEnabled(have权限);
        comment = findViewById(R.id.comment);
        findViewById(R.id.dialog_yes).setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);
    }

    public void setCommentListener(CommentListener listener) {
        commentListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_yes) {
            commentListener.Commont("评论", commentTitle.getSelectedItem().toString(), comment.getText().toString());
            // The box is cleared only after a confirmed send, so cancelling keeps the draft if the
            // same popup is shown again.
            comment.setText("");
        }
        // Runs for both buttons, after the listener when sending.
        dismiss();
    }
}
