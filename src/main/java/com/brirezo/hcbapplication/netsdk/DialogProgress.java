package com.brirezo.hcbapplication.netsdk;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's waiting dialog: a ProgressDialog whose style is set through setSpinnerType.
 */
public class DialogProgress extends ProgressDialog {

    public DialogProgress(Context context) {
        super(context);
    }

    public void setSpinnerType(int style) {
        setProgressStyle(style);
    }
}
