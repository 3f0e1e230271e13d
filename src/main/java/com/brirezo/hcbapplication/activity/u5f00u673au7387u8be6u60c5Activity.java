/*
 * Shows two lists for the device type passed in the intent, one filled from the reply's get已开机()
 * list and one from its get已停机() list. onCreate binds the views first, so deviceType is set before
 * initData sends it as the strtype parameter to getFacMacRunStatus on a background thread. The
 * reply comes back through handler on the main thread. There, what 0 means failure with an
 * optional message, and what 1 carries JSON that Gson turns into aBean, after which both ListViews
 * get new adapters.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u5f00u673au7387u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5f00u673au7387u8be6u60c5_u505cu673au673au53f0Adapter;
import com.brirezo.hcbapplication.adapter.u5f00u673au7387u8be6u60c5_u5f00u673au673au53f0Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.HashMap;
import java.util.Map;

/**
 * 开机率详情
 *
 */
public class u5f00u673au7387u8be6u60c5Activity extends AppCompatActivity {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private Gson gson = new Gson();
    private u5f00u673au7387u8be6u60c5Bean aBean;
    /**
     * Set to 0 or 1 by handler to match the outcome of the last reply.
     */
    private int type;
    private ListView lv_open;
    private ListView lv_close;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaijilvxiangqing);
        initView();
        initData();
    }

    //连接控件
    private void initView() {
        lv_open = findViewById(R.id.lv_open);
        lv_close = findViewById(R.id.lv_close);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        // The same extra becomes the title here and, through the field, the request parameter in
        // initData; a missing extra leaves both null.
        deviceType = getIntent().getStringExtra("deviceType");
        top_center.setText(deviceType);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }
    private void initData() {
        // The web call runs off the main thread, and its result reaches the screen only through
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("strtype", deviceType);
                PubConst.callWebService("getFacMacRunStatus", map, handler);
            }
        }).start();
    }
    //json对象的解析
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handler() with no Looper argument binds to the thread that creates it; this field is
        // initialised with the activity, so messages are handled on the main thread and may touch
        // views.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    // TextUtils.isEmpty also returns true for a null obj, so a failure without
                    // text falls back to a fixed toast.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u5f00u673au7387u8be6u60c5Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u5f00u673au7387u8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // A success with no payload returns early and leaves both lists as they were.
                    if (msg.obj == null) return;
                    aBean = gson.fromJson(msg.obj.toString(), u5f00u673au7387u8be6u60c5Bean.class);
                    u5f00u673au7387u8be6u60c5_u5f00u673au673au53f0Adapter adapter = new u5f00u673au7387u8be6u60c5_u5f00u673au673au53f0Adapter(u5f00u673au7387u8be6u60c5Activity.this,R.layout.item_kaijilvxiangqingback,aBean.get已开机());
                    lv_open.setAdapter(adapter);
                    // Both adapters share one item layout; only the data list passed in differs.
                    u5f00u673au7387u8be6u60c5_u505cu673au673au53f0Adapter adapter1 = new u5f00u673au7387u8be6u60c5_u505cu673au673au53f0Adapter(u5f00u673au7387u8be6u60c5Activity.this,R.layout.item_kaijilvxiangqingback,aBean.get已停机());
                    lv_close.setAdapter(adapter1);
                    break;
            }
        }
    };
}
