/*
 * Shows the privacy policy page in a WebView, with a back arrow that finishes the activity. The
 * WebViewClient keeps every followed link inside the same view.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

public class WebActivity extends AppCompatActivity {

    WebView zdbd_webview;
    String  web_url = PubConst.local("http://portal.example:9999/pic/apk/privacy.html");
    private TextView top_right;
    private ImageView top_left;
    private TextView top_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        zdbd_webview = (WebView) findViewById(R.id.zdbd_webview);

        // Loading starts before setWebViewClient, whose override applies only to navigations made
        // after it is set.
        zdbd_webview.loadUrl(web_url);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes the screen outright, without stepping back through the WebView's
                // page history.
                finish();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        top_center.setText("用户隐私政策");


        zdbd_webview.setWebViewClient(new  WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the followed link in this WebView and returns true, which tells WebView
                // the navigation is handled, so no other app is launched.
                view.loadUrl(url);

                return true;
            }
        });
    }
}
