/*
 * Lists tank-level records with load-more paging: it asks getCheckDataChuGuanYeWei for N rows,
 * starting at 20. Each time the list stops scrolling with the footer in view, it raises N by 10
 * and fetches the whole list again. Requests run on throwaway threads and report to handler, which
 * hides the footer, clears isLoading and then shows an error or replaces the adapter's data.
 * onScroll records positions that onScrollStateChanged compares.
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
import com.brirezo.hcbapplication.Bean.u50a8u7f50u6db2u4f4dBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u50a8u7f50u6db2u4f4dAdapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 储罐液位（废酸液位）
 */
public class u50a8u7f50u6db2u4f4dActivity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private LayoutInflater inflater;
    private ListView mListView;
    /**
     * Starts as an empty list so the adapter can be built before any reply; each reply swaps in a
     * new list object.
     */
    private List<u50a8u7f50u6db2u4f4dBean> aList = new ArrayList<>();
    private Gson gson = new Gson();
    public u50a8u7f50u6db2u4f4dAdapter adapter;
    private View loadmoreView;
    public int last_index;// 最后一条数据的索引
    public int total_index;// 总的数据数
    public boolean isLoading = false;// 每次只加载一页内容
    /**
     * Rows requested; grows by 10 per load and is never reset, so the first load-more asks for 30
     * and the second for 40.
     */
    public int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuguanyewei);
        initView();
        // initData only starts the request and returns the current, still empty aList; the rows
        // arrive later through handler.
        aList = initData(num);
        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u50a8u7f50u6db2u4f4dAdapter(this, R.layout.item_chuguanyewei, aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The footer is not selectable and counts toward totalItemCount, so last_index equals
        // total_index only once the footer row is on screen.
        mListView.addFooterView(loadmoreView, null, false);// 设置列表底部视图
    }

    private void initView() {
        mListView = findViewById(R.id.lv_chuguanyewei);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("储罐液位检测记录");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    private List<u50a8u7f50u6db2u4f4dBean> initData(int num) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Each call builds its own map, captured by the Runnable and read on the worker thread, so
        // overlapping requests do not share one.
        map.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getCheckDataChuGuanYeWei", map, handler);
            }
        }).start();
        // Returns whatever aList holds now, not the rows just requested.
        return aList;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for every message, error or not, so a failed load also re-enables loading, and
            // the next idle scroll at the bottom retries with the already increased num.
            loadComplete();
            switch (msg.what) {
                case 0:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u50a8u7f50u6db2u4f4dActivity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u50a8u7f50u6db2u4f4dActivity.this, "连接失败");
                    }
                    break;
                case 1:
                    // The service returns all rows up to N, so this is a full refresh through
                    // updateView, not an append.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u50a8u7f50u6db2u4f4dBean>>() {}.getType());
                    adapter.updateView(aList);
                    break;
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部、停止滚动且当前没有正在加载时加载更多
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            // Set before onLoad so further idle events during the request are ignored until
            // loadComplete clears it.
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first visible 5 with 10 visible gives 15; with 14 rows plus the footer,
        // totalItemCount is also 15, so a load can start.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    // 加载更多数据的方法：多取10条，重新取全部
    public void onLoad() {
        num += 10;
        initData(num);
    }

    public void loadComplete() {
        // GONE, not INVISIBLE, so the footer takes no height while idle; it is shown again before
        // the next load.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
    }
}
