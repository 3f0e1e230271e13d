/*
 * ProgressDialog subclass whose setSpinnerType forwards its argument to setProgressStyle.
 */
package com.brirezo.hcbapplication.netsdk;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 耗时操作时的等待框
 */
public class DialogProgress extends ProgressDialog {

    public DialogProgress(Context context) {
        super(context);
    }

    public void setSpinnerType(int type) {
        setProgressStyle(type);
    }
}
