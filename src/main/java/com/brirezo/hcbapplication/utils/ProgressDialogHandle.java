/*
 * Wraps an Android ProgressDialog. The constructor stores the context and the cancel setting,
 * initProgressDialog creates and shows a dialog, and dismissProgressDialog closes it, so init must
 * come before dismiss.
 */
package com.brirezo.hcbapplication.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的加载框
 */
public class ProgressDialogHandle {
    private Context mContext;
    private boolean mCancelable;
    private ProgressDialog mProgressDialog;

    public ProgressDialogHandle(Context context, boolean cancelable) {
        mContext = context;
        mCancelable = cancelable;
    }

    public void initProgressDialog(String text) {
        // Each call builds a new dialog and overwrites the field, so only the dialog shown most
        // recently can be dismissed through this handle.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(text);
        mProgressDialog.setCancelable(mCancelable);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }
}
