/*
 * Edit popup for an existing post. The title is shown read-only in a TextView and the content is
 * prefilled in an EditText. The post's ID is kept in a final field so the confirm click can send
 * it back with the edited text.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.UpdateListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 交接班修改弹窗: shows the post's 标题 and lets its 内容 be edited; 修改 hands the new 内容 and the post's ID to
 * UpdateListener.Update交接班 and closes.
 */
public class UpdatePop extends BasePopupWindow implements View.OnClickListener {

    private final EditText content;
    /**
     * Fixed at construction, so editing another post needs a new popup.
     */
    private final int ID;
    private UpdateListener updateListener;

    public UpdatePop(Context context, String title, String content, int ID) {
        super(context);
        setContentView(R.layout.popup_update);
        ((TextView) findViewById(R.id.标题)).setText(title);
        this.content = findViewById(R.id.内容);
        this.content.setText(content);
        this.ID = ID;
        findViewById(R.id.dialog_yes).setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);
    }

    /**
     * Sets the UpdateListener used by the confirm click; it must be called before that click.
     */
    public void setCommentListener(UpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_yes) {
            // Sends the text even if it is unchanged or empty; the title is not sent back.
            updateListener.Update交接班(content.getText().toString(), ID);
        }
        dismiss();
    }
}
