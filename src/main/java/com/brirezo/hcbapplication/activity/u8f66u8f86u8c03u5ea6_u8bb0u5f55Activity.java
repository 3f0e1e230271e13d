/*
 * Lists vehicle dispatch records in a ListView and asks for more as the user scrolls to the end.
 * initData calls PubConst.callWebService on a new thread with the record count num and the
 * handler. The handler was created on the main thread and works on the reply there: what 0 shows
 * an error toast, and what 1 parses the JSON into u603bu6392u53e3Bean items for the adapter.
 * onScroll tracks positions, onScrollStateChanged starts onLoad when the list is idle at its end,
 * and loadComplete clears the loading state after every reply.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u603bu6392u53e3Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.VehicleDispatchRecordAdapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private ListView mListView;
    private LayoutInflater inflater;
    private View loadmoreView;

    /**
     * Set by onScroll: last_index is one past the last visible row and total_index counts rows
     * including the footer, so they are equal only once the footer is on screen.
     */
    public int last_index;
    public int total_index;
    /**
     * Blocks a second load until loadComplete runs for the current reply.
     */
    public boolean isLoading = false;
    /**
     * Record count requested; it starts at 20 and grows by 10 per load, so the second request asks
     * for 30 and its reply replaces the whole list.
     */
    public int num = 20;
    /**
     * Records the last outcome: 0 after a failure, 1 after a successful parse.
     */
    private int type;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    private List<u603bu6392u53e3Bean> aList = new ArrayList<>();
    public VehicleDispatchRecordAdapter adapter;

    private Gson gson = new Gson();

    //网络获取消息处理
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for both outcomes, so a failed request also hides the footer and allows a new
            // load.
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    // msg.obj carries the error text; when it is empty or null a generic
                    // connection message is shown instead.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity.this, "连接失败");
                    }
                    break;

                case 1:
                    type = 1;
                    // The parsed array replaces aList entirely; a new adapter is made only if none
                    // exists, otherwise the existing one is updated.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u603bu6392u53e3Bean>>() {
                    }.getType());
                    if (null == adapter) {
                        adapter = new VehicleDispatchRecordAdapter(u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity.this,R.layout.item_cheliangdiaodu_jilu, aList);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheliangdiaodu_jilu);
        initView();
        // The request starts before the adapter and footer exist; its reply waits in the main
        // thread's queue until onCreate returns, so loadComplete finds loadmoreView set.
        initData(num);
        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new VehicleDispatchRecordAdapter(this, R.layout.item_cheliangdiaodu_jilu, aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // isSelectable false keeps the footer from being clicked; it still counts toward
        // totalItemCount in onScroll.
        mListView.addFooterView(loadmoreView, null, false);
    }

    private void initView(){
        mListView = findViewById(R.id.lv_zongpaikou);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        top_center = findViewById(R.id.top_center);
        top_center.setText("用车记录");

        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    // 从服务获取前 num 条记录
    private List<u603bu6392u53e3Bean> initData(int num) {
        // Returns the current aList at once; the requested records arrive later through handler.
        Map<String, Object> params = new HashMap<>();
        params.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getCheckDataWater", params, handler);
            }
        }).start();
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Equal values mean the last visible row is the final row, which is the footer.
        if (last_index == total_index) {
            // 1. 判断滑动到底部
            // 2. 判断是否已经加载完毕
            if (scrollState == SCROLL_STATE_IDLE && !isLoading) {
                isLoading = true;
                loadmoreView.setVisibility(View.VISIBLE);
                // 加载更多
                onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    // 加载更多加载状态
    public void onLoad() {
        // Each load asks for ten more than before, e.g. 20, then 30, then 40, rather than for the
        // next page alone.
        num += 10;
        initData(num);
    }

    // 设置加载状态是否完成
    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        // Asks the system to rebuild the options menu after loading ends.
        this.invalidateOptionsMenu();
    }
}
