/*
 * Shows a list of check records that grows as the user scrolls to the end. onCreate binds an
 * adapter to aList and adds a footer view, and initData sends "getCheckDataBangKuanShiGao" with N
 * set to num on a new thread. onScroll keeps last_index and total_index current; when scrolling
 * stops at the end and no load is running, onLoad raises num by 10 and asks again. Each reply
 * calls loadComplete, and a what-1 reply passes the newly parsed list to adapter.updateView.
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
import com.brirezo.hcbapplication.Bean.u677fu6846u77f3u818fBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u677fu6846u77f3u818fAdapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板框石膏检测记录
 */
public class u677fu6846u77f3u818fActivity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    /**
     * Starts as an empty list so the adapter made in onCreate has data before any reply.
     */
    private List<u677fu6846u77f3u818fBean> aList = new ArrayList<>();
    public u677fu6846u77f3u818fAdapter adapter;
    /**
     * Position just past the last visible row, set in onScroll; equals total_index when the list
     * is scrolled to its end.
     */
    public int last_index;// 最后一条数据
    public int total_index;// 总共的条目
    /**
     * Set in onScrollStateChanged and cleared in loadComplete, so only one extra load is asked for
     * at a time.
     */
    public boolean isLoading = false; // 是否正在加载
    /**
     * Row count sent as N; starts at 20 and grows by 10 per load, so requests ask for 20, then 30,
     * then 40.
     */
    public int num = 20; // 请求的条目数量
    private Gson gson = new Gson();
    private View loadmoreView;
    private LayoutInflater inflater;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankuangshigao);
        initView();
        // Starts the web call on its own thread. The adapter below gets the empty aList, and the
        // reply handler fills it.
        initData(num);
        inflater = LayoutInflater.from(u677fu6846u77f3u818fActivity.this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u677fu6846u77f3u818fAdapter(this, R.layout.item_bankuangshigao, aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // Not selectable, so taps on it do nothing; it still counts in totalItemCount, so 20 rows
        // plus the footer give 21.
        mListView.addFooterView(loadmoreView, null, false);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_bankuangshigao);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("板框石膏检测记录");
        top_right = findViewById(R.id.top_right);
        // INVISIBLE rather than GONE, so the title bar keeps its layout without a help button.
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化数据
     */
    private List<u677fu6846u77f3u818fBean> initData(int num) {
        // A new map per call, captured by the Runnable, so a later change to num does not alter a
        // request already sent.
        Map<String,Object> map = new HashMap<>();
        map.put("N",num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getCheckDataBangKuanShiGao", map, handler);
            }
        }).start();
        // Returns aList as it is before the reply arrives, not the data this request will bring.
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Example: firstVisibleItem 12 plus visibleItemCount 9 gives last_index 21, equal to
        // total_index 21 with the footer, so going idle there with isLoading false starts a load.
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll step, so both fields hold the latest position when the state turns
        // idle.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    public void onLoad() {
        // N grows instead of moving an offset, so each request carries the whole count wanted, not
        // just the next 10.
        num = num + 10;
        initData(num);
    }

    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the load. Case 1 takes the list from the message.
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u677fu6846u77f3u818fActivity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u677fu6846u77f3u818fActivity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // Casts msg.obj straight to String, so a what-1 reply must carry String JSON
                    // text.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u677fu6846u77f3u818fBean>>() {
                    }.getType());
                    // adapter is set in onCreate, and handler runs on the main thread after
                    // onCreate returns, so replies to this screen's calls go to updateView.
                    if (adapter == null) {
                        adapter = new u677fu6846u77f3u818fAdapter(u677fu6846u77f3u818fActivity.this, R.layout.item_bankuangshigao, aList);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.updateView(aList);
                    }
                default:
                    break;
            }
        }
    };
}
