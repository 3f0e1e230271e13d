/*
 * Popup with a phone number row and a cancel row. Tapping the number closes the popup and passes
 * the number's displayed text to PhoneListener.Phone, so the number shown in the pop_help layout
 * is the one used.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.PhoneListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 反馈与帮助：点击服务电话后回调 listener 拨打
 */
public class HelpPop extends BasePopupWindow {

    private PhoneListener listener;

    public HelpPop(Context context) {
        super(context);
        setContentView(R.layout.pop_help);
        final TextView 电话 = findViewById(R.id.help_phone);
        电话.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Passes the text exactly as displayed, including any spaces or dashes. The popup
                // has already been dismissed by this point.
                listener.Phone(电话.getText().toString());
            }
        });
        findViewById(R.id.help_cancel).setOnClickListener(new View.OnClickListener() {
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
