// Stand-in for zxing-library's QR scanner CaptureActivity (not served by the registry here). No camera: it finishes
// at once. The text a camera would read comes in its starting intent's extra EXTRA_SCANNED (a test adds it to the
// intent the app started, launches this activity with it and hands the result back); the result is then RESULT_OK
// with "result_type" 1 and "result_string" = that text. Without the extra it finishes RESULT_CANCELED (backed out).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCANNED = "scanned";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCANNED);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
