/*
 * Fills one list screen from a single web-service call. onCreate finds the views, then initData
 * runs callWebService with "getHcAllLatestScore" and no parameters on a new thread, passing it
 * handler. Handler reads a what-0 message as a failure with optional text, and a what-1 message as
 * JSON text that it parses into aList and binds through a new adapter. Tapping a row records the
 * visit and opens the detail activity with the row's 机号 value under "jihao".
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u6700u65b0u5316u6210u7b94Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u6700u65b0u5316u6210u7b94Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

/**
 * 化成生产最新结果Activity
 *
 */
public class u6700u65b0u5316u6210u7b94Activity extends AppCompatActivity {
    /**
     * Gets a new adapter each time a what-1 reply is parsed, so the previous rows are replaced
     * rather than added to.
     */
    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    /**
     * Stays null until the first what-1 reply; the item click listener indexes into it by
     * position.
     */
    private List<u6700u65b0u5316u6210u7b94Bean> aList;
    private Gson gson = new Gson();
    private int type;
    /**
     * Loading bar, hidden at the start of every reply whatever its outcome.
     */
    private LinearLayout loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huachengboxiangqing);
        // initView must run before initData, because the handler uses loadmore and mListView and a
        // reply could arrive as soon as the thread starts.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_huachengboxiangqing);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("化成生产最新结果");
        top_right = findViewById(R.id.top_right);
        top_right.setText("帮助");
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomizeDialog();
            }
        });
        loadmore = findViewById(R.id.loadmore);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The call runs off the main thread so the network wait does not block the UI; results
        // come back only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No request parameters are sent, unlike the paged screen that passes N.
                PubConst.callWebService("getHcAllLatestScore", null, handler);
            }
        }).start();
    }

    /**
     * 显示弹出框
     */
    private void showCustomizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(u6700u65b0u5316u6210u7b94Activity.this);
        final View dialogView = LayoutInflater.from(u6700u65b0u5316u6210u7b94Activity.this).inflate(R.layout.introduction_huachengboxiangqing, null);
        builder.setTitle("界面数据和字段的对应关系");
        builder.setView(dialogView);
        // The button's listener is empty, so pressing it only dismisses the dialog.
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it uses the main looper and handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Done before the switch so the bar also disappears on failures and on the early
            // return below.
            loadmore.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    type = 0;
                    // Case 0 expects msg.obj to be a String or null; null or empty gives the
                    // generic failure toast instead.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u6700u65b0u5316u6210u7b94Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u6700u65b0u5316u6210u7b94Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // A what-1 reply with no payload leaves the earlier list and adapter as they
                    // were.
                    if (msg.obj == null) {
                        return;
                    }
                    // The TypeToken keeps the element type so Gson builds beans, which a plain
                    // List.class would not.
                    aList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u6700u65b0u5316u6210u7b94Bean>>() {
                    }.getType());
                    u6700u65b0u5316u6210u7b94Adapter adapter = new u6700u65b0u5316u6210u7b94Adapter(u6700u65b0u5316u6210u7b94Activity.this,R.layout.item_zuixinhuachengbo,aList);
                    mListView.setAdapter(adapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // aList is read at tap time, so the row always comes from the most
                            // recent reply.
                            final u6700u65b0u5316u6210u7b94Bean bean = aList.get(position);
                            PubConst.saveAppVisit(u6700u65b0u5316u6210u7b94Activity.this, "工厂实况", "化成生产", bean.get机号());
                            Intent intent = new Intent(u6700u65b0u5316u6210u7b94Activity.this, u5316u6210u7b94u8be6u60c5Activity.class);
                            Bundle b = new Bundle();
                            // The detail activity gets only this one extra, under the key "jihao".
                            b.putString("jihao", bean.get机号());
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    });
                default:
                    break;
            }
        }
    };
}
