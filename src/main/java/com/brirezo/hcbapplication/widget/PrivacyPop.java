/*
 * Consent popup. Agreeing calls PhoneListener.Phone with no number as the accept signal and then
 * closes. Disagreeing only closes, so the host gets no callback.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.PhoneListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首次启动的用户隐私协议，同意后回调 listener
 */
public class PrivacyPop extends BasePopupWindow {

    private PhoneListener listener;

    public PrivacyPop(Context context) {
        super(context);
        setContentView(R.layout.pop_privacy);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, the reverse of HelpPop's order.
                listener.Phone("");
                dismiss();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(PhoneListener listener) {
        this.listener = listener;
    }
}
