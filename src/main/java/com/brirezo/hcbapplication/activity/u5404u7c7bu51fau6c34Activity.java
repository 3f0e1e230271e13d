/*
 * Shows water-quality check records for one of four outlets, chosen by the "item" intent extra,
 * and pages by asking for more rows each time. initView sets the column headers and picks
 * webservice_method. onCreate starts a background call for the first num rows and sets up the
 * adapter and a footer view. The result comes back through handler on the main thread (what 1
 * carries JSON, what 0 carries error text). The handler hides the footer and clears isLoading.
 * Stopping a scroll at the bottom raises num by 10 and fetches all rows again from the start,
 * replacing the list.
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
import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5404u7c7bu51fau6c34Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各类出水：item 1 生化A出水, 2 生化B出水, 3 稀酸C出水, 4 稀酸D出水
 */
public class u5404u7c7bu51fau6c34Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private TextView col1, col2, col3, col4, col5, col6, col7;
    /**
     * Defaults to 0 when the extra is missing; no switch case matches 0, so webservice_method then
     * stays null.
     */
    private int item;
    private String webservice_method;
    private LayoutInflater inflater;
    private ListView mListView;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();
    private Gson gson = new Gson();
    public u5404u7c7bu51fau6c34Adapter adapter;
    private View loadmoreView;
    public int last_index;// 最后一条数据的索引
    public int total_index;// 总的数据数
    /**
     * Allows only one fetch at a time. It is set when a load starts and cleared in loadComplete,
     * which the handler calls for every result, success or failure.
     */
    public boolean isLoading = false;// 每次只加载一页内容
    /**
     * Number of rows to request. It starts at 20 and grows by 10 per load-more: 20, 30, 40.
     */
    public int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongpaikou);
        initView();
        // initData returns the still-empty list at once; the rows arrive later through handler.
        aList = initData(num);
        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u5404u7c7bu51fau6c34Adapter(this, R.layout.item_geleichushui, aList, item);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The false flag makes the footer non-selectable; it shows while a load runs and is hidden
        // by loadComplete.
        mListView.addFooterView(loadmoreView, null, false);// 设置列表底部视图
    }

    private void initView() {
        col1 = findViewById(R.id.col1);
        col1.setText("流量");
        col2 = findViewById(R.id.col2);
        col2.setText("COD");
        col3 = findViewById(R.id.col3);
        col3.setText("硝氮");
        col4 = findViewById(R.id.col4);
        col4.setText("氨氮");
        col5 = findViewById(R.id.col5);
        col5.setText("P");
        col6 = findViewById(R.id.col6);
        col6.setText("浊度");
        col7 = findViewById(R.id.col7);
        col7.setText("时间");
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
        item = getIntent().getIntExtra("item", 0);
        switch (item) {
            case 1:
                top_center.setText("生化A出水检测记录");
                webservice_method = "getCheckDataShengHuaA";
                break;
            case 2:
                top_center.setText("生化B出水检测记录");
                webservice_method = "getCheckDataShengHuaB";
                break;
            case 3:
                top_center.setText("稀酸C出水检测记录");
                webservice_method = "getCheckDataXiSuanC";
                break;
            case 4:
                top_center.setText("稀酸D出水检测记录");
                webservice_method = "getCheckDataXiSuanD";
                break;
        }
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * The call runs on a new thread because Android forbids network work on the main thread. The
     * row count goes in under key "N", and the result is posted to handler.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService(webservice_method, map, handler);
            }
        }).start();
        return aList;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs before the switch, so a failed request also hides the footer and frees
            // isLoading.
            loadComplete();
            switch (msg.what) {
                case 0:
                    // An empty error text falls back to a generic connection-failure message.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u5404u7c7bu51fau6c34Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u5404u7c7bu51fau6c34Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    // Replaces the list instead of appending to it. Each request asks for the
                    // first num rows, so the new list already holds the earlier rows plus up to 10
                    // more.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>() {}.getType());
                    adapter.updateView(aList);
                    break;
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部、停止滚动且当前没有正在加载时加载更多
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the values that onScrollStateChanged compares to detect the bottom of the list.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    // 加载更多数据的方法：多取10条，重新取全部
    public void onLoad() {
        // For example, 20 becomes 30, and the whole list of 30 rows is fetched again.
        num += 10;
        initData(num);
    }

    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
    }
}
