/*
 * Both listeners are set together by setCommentListener and must be set before any button is
 * tapped. The image view stays hidden until the first setImg_per. The photo path is never passed
 * to CommentListener, so the host has to keep it itself.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.CommentListener;
import com.brirezo.hcbapplication.listener.PhotoListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 实况摘要弹窗: 标题 (preset) and 内容; 拍照 asks the PhotoListener for a photo, which setImg_per previews;
 * 发布 hands 标题 and 内容 to CommentListener.Commont(标题, null, 内容) (no 有效期) and closes.
 */
public class ContentPop extends BasePopupWindow implements View.OnClickListener {

    private final EditText title;
    private final EditText content;
    /**
     * Hidden until setImg_per makes it visible.
     */
    private final ImageView img_per;
    private CommentListener commentListener;
    private PhotoListener photoListener;

    public ContentPop(Context context, String title) {
        super(context);
        setContentView(R.layout.popup_content);
        this.title = findViewById(R.id.标题);
        this.title.setText(title);
        content = findViewById(R.id.内容);
        img_per = findViewById(R.id.img_per);
        findViewById(R.id.拍照).setOnClickListener(this);
        findViewById(R.id.dialog_yes).setOnClickListener(this);
        findViewById(R.id.dialog_no).setOnClickListener(this);
    }

    public void setCommentListener(CommentListener commentListener, PhotoListener photoListener) {
        this.commentListener = commentListener;
        this.photoListener = photoListener;
    }

    /** Shows the photo just taken (a local file path). */
    public void setImg_per(String iconPath) {
        img_per.setVisibility(View.VISIBLE);
        // Glide loads the file in the background and sets it on the view when it is ready.
        Glide.with(getContext()).load(iconPath).into(img_per);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.拍照) {
            photoListener.startCamera();
            // Returns early so the popup stays open while the camera runs and setImg_per can
            // update it afterward.
            return;
        }
        if (v.getId() == R.id.dialog_yes) {
            // null fills the second argument, the slot that GonggaoPop uses for 有效期 and CommontPop
            // for the chosen title.
            commentListener.Commont(title.getText().toString(), null, content.getText().toString());
        }
        dismiss();
    }
}
