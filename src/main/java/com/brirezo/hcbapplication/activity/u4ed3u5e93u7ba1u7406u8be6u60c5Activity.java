/*
 * Shows a list for the category passed in the title extra: that string labels the top bar and is
 * sent as the title parameter to the getStoreDetail web service. The call runs on a new background
 * thread and reports back through handler. On what 1 the handler parses the JSON text into beans
 * and sets a fresh adapter; on what 0 it shows the message text or a fixed fallback.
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
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u4ed3u5e93u7ba1u7406u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u4ed3u5e93u7ba1u7406u8be6u60c5Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓库管理详情：title 为 产品 或 原材料，列出其库存与本月、当日的出入库
 */
public class u4ed3u5e93u7ba1u7406u8be6u60c5Activity extends AppCompatActivity {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private Gson gson = new Gson();
    /**
     * Null until the first successful reply, then replaced, never appended to, on each reply.
     */
    private List<u4ed3u5e93u7ba1u7406u8be6u60c5Bean> aList = null;
    private String title;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cangkuguanli_xiangqing);
        initView();
        initData();
    }

    private void initView() {
        mListView = findViewById(R.id.lv_cangkuguanli_xiangqing);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        // Read here, before initData starts the thread that sends it; a missing extra puts null
        // into the request map.
        title = getIntent().getStringExtra("title");
        top_center.setText(title);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // The web call runs off the main thread; the Runnable only starts it, and all view work
        // waits for handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("title", title);
                PubConst.callWebService("getStoreDetail", map, handler);
            }
        }).start();
    }

    /**
     * A field initialised with the activity, so it exists before initData starts the thread. The
     * no-argument Handler binds to the creating thread's looper, here the main thread, so
     * handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // obj is cast to String here; an empty or null text falls back to the fixed
                    // toast. Message codes other than 0 and 1 are ignored.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u4ed3u5e93u7ba1u7406u8be6u60c5Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u4ed3u5e93u7ba1u7406u8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    // The anonymous TypeToken subclass keeps the List element type so Gson builds
                    // u4ed3u5e93u7ba1u7406u8be6u60c5Bean objects instead of generic maps.
                    aList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u4ed3u5e93u7ba1u7406u8be6u60c5Bean>>() {}.getType());
                    mListView.setAdapter(new u4ed3u5e93u7ba1u7406u8be6u60c5Adapter(u4ed3u5e93u7ba1u7406u8be6u60c5Activity.this,
                            R.layout.item_cangkuguanli_xiangqing, aList));
                    break;
            }
        }
    };
}
