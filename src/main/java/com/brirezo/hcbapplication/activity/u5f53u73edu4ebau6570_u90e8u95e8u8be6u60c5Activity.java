/*
 * Shows the on-shift detail for one department, named by the "bumen" intent extra. initView sets
 * the title from that extra and loads the stored user from the usermodel preference. That way both
 * are ready when initData sends deptname and the user's get工号() value as user_code to
 * getDeptWorkingByDept on a background thread. handler receives the reply on the main thread and
 * hides the loading footer. On success it parses a JSON array into aList and attaches a new
 * ListView adapter.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Adapter;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当班人数详情
 *
 */
public class u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Activity extends AppCompatActivity {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private Gson gson = new Gson();
    private List<u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean> aList = null;
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;
    private String deptname;
    private int type;
    private ListView mListView;
    private LinearLayout loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangbanrenshu_bumenxiangqing);
        initView();
        initData();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_dangbanrenshu_bumenxiangqing);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        // Set by the department list screen on item click; null if the extra is absent.
        deptname = getIntent().getStringExtra("bumen");
        top_center.setText(deptname);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        loadmore = (LinearLayout) findViewById(R.id.loadmore);
        sharedPreUtil = new SharedPreUtil(this);
        // Loaded here, before initData starts, so user is already assigned when the background
        // thread reads it; without a stored value user stays null.
        String userJson = (String) sharedPreUtil.getParam("usermodel", "");
        if (!userJson.isEmpty()) {
            user = gson.fromJson(userJson, u7528u6237Bean.class);
        }
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap keeps the parameters in insertion order, deptname first and
                // user_code second.
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("deptname", deptname);
                map.put("user_code", user.get工号());
                PubConst.callWebService("getDeptWorkingByDept", map, handler);
            }
        }).start();
    }

    //json对象的解析
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Hidden before the switch so the footer disappears whatever the outcome.
            loadmore.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    type = 0;
                    // A null or empty failure message falls back to a fixed toast text.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    if (msg.obj == null) return;
                    // No size check follows, so an empty array still installs a new adapter and
                    // shows an empty list.
                    aList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean>>() {}.getType());
                    u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Adapter adapter = new u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Adapter(u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Activity.this,R.layout.item_dangbanrenshu_bumenxiangqing,aList);
                    mListView.setAdapter(adapter);
                    break;
            }
        }
    };
}
