/*
 * Shows one image full screen: the relative path from the imgUrl extra is appended to RxHttp's
 * image base URL and Glide loads the result into the image view. The back arrow calls
 * onBackPressed, and the right title item is hidden.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.RxHttp;

/**
 * 图片: a live-summary photo full screen, loaded from the server's picture path (extra imgUrl = 附件).
 */
public class u56feu7247Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tupian);
        ImageView top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u56feu7247Activity.this.onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.top_center)).setText("图片");
        findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
        // The extra is read as a Serializable and cast to String, so the caller must put a String
        // under imgUrl, and the intent must carry extras for getExtras to be dereferenced.
        String imgUrl = (String) getIntent().getExtras().getSerializable("imgUrl");
        Glide.with(this).load(RxHttp.getInstance().getImgUrl() + imgUrl).into((ImageView) findViewById(R.id.image));
    }
}
