/*
 * Forwards a message to PubConst.showToast, which shows it as a short Toast.
 */
package com.brirezo.hcbapplication.netsdk;

import android.content.Context;

import com.brirezo.hcbapplication.utils.PubConst;

public class ToolKits {

    public static void showMessage(Context context, String msg) {
        PubConst.showToast(context, msg);
    }
}
