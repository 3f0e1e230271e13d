/*
 * Lists the records for one Mac, caoWei and Para from getTopNCaoYeDataByMacPara, and requests more
 * as the user scrolls to the bottom. Each fetch runs on a new thread and answers through handler
 * on the UI thread. The handler parses the reply into a new list and gives it to the adapter.
 * Reaching the end while idle adds 10 to num and requests the whole top N again, so each reply
 * replaces the rows instead of adding to them. isLoading stops a scroll from starting another load
 * while one it started is still pending. The top-right button opens the chart screen for the same
 * keys.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u69fdu6db2u68c0u6d4bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u69fdu6db2u68c0u6d4bu8be6u60c5Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u69fdu6db2u68c0u6d4bu8be6u60c5Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    public u69fdu6db2u68c0u6d4bu8be6u60c5Adapter adapter;
    private List<u69fdu6db2u68c0u6d4bBean> mList = new ArrayList<>();
    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private ImageView top_right;
    private String Mac;
    private String caoWei;
    private String Para;
    private int type;
    /**
     * Set when a scroll starts a load, cleared by loadComplete when any reply arrives.
     */
    public boolean isLoading = false;
    private View loadmoreView;
    private LayoutInflater inflater;
    /**
     * Index just past the last visible row, recorded in onScroll and compared with total_index.
     */
    public int last_index;
    public int total_index;
    /**
     * Starts at 25 and grows by 10 per scroll load: 25, 35, 45 and so on.
     */
    public int num = 25;//加载数据的条数
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caoyejiancexiangqing);
        initView();
        // Starts the fetch on its own thread. The adapter starts with the empty list, and the reply
        // handler fills it.
        initData(num);
        inflater = LayoutInflater.from(this);
        // Inflated after the fetch has started, but the reply is handled on the UI thread only
        // after onCreate returns, so this view exists by the time loadComplete hides it.
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u69fdu6db2u68c0u6d4bu8be6u60c5Adapter(this, R.layout.item_caoyejiancexiangqing, mList, caoWei, Para);
        mListView.setAdapter(adapter);

        mListView.setOnScrollListener(this);

        // The footer is not selectable, but it counts in totalItemCount, so reaching the bottom
        // makes last_index equal total_index.
        mListView.addFooterView(loadmoreView, null, false);

    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_caoyejiancexiangqing);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);

        Mac = getIntent().getStringExtra("Mac");
        caoWei = getIntent().getStringExtra("caoWei");
        // Read under "Para" here, but passed on as "para" to the chart screen.
        Para = getIntent().getStringExtra("Para");
        top_center.setText(Mac + "•" + caoWei);
        top_right = (ImageView) findViewById(R.id.top_right);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the visit before opening the chart screen.
                PubConst.saveAppVisit(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.this, "人工监测", Mac, Para + "图形界面");
                Intent intent = new Intent(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.this, u69fdu6db2u68c0u6d4bu56feu5f62Activity.class);
                Log.e("Mac", Mac);
                Log.e("Para", Para);
                Log.e("caoWei", caoWei);
                intent.putExtra("Mac", Mac);
                intent.putExtra("caoWei", caoWei);
                // Lowercase "para" is the key the chart screen reads.
                intent.putExtra("para", Para);
                startActivity(intent);

            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each reply, success or failure, ends the load first, so a failed call does not leave
            // isLoading stuck.
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // Replaces mList with a new parsed list. The adapter sees it only through
                    // updateView, because it was built with the earlier list object.
                    mList = gson.fromJson((String) msg.obj, new TypeToken<List<u69fdu6db2u68c0u6d4bBean>>() {
                    }.getType());
                    if (adapter == null) {
                        adapter = new u69fdu6db2u68c0u6d4bu8be6u60c5Adapter(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.this, R.layout.item_caoyejiancexiangqing, mList, caoWei, Para);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.updateView(mList);
                    }
                    break;
            }

        }
    };

    /**
     * 初始化数据
     */
    private List<u69fdu6db2u68c0u6d4bBean> initData(int num) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("Mac", Mac);
        params.put("caoWei", caoWei);
        params.put("Para", Para);
        params.put("N", num);
        // The call runs off the UI thread and reports through handler. params is captured by the
        // runnable and not changed afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getTopNCaoYeDataByMacPara", params, handler);
            }
        }).start();
        // Returns right away, before any reply, so this is still the previous list.
        return mList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Example: rows 20 to 25 visible (first 20, 6 visible) with 25 rows plus the footer gives
        // 26 == 26. Stopping there while idle starts a load.
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();

        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Sum of first visible index and visible count; it equals totalItemCount only when the
        // last item, the footer, is on screen.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;

    }

    public void onLoad() {
        // The whole top N is requested again with the larger N; the reply replaces the list.
        num += 10;
        initData(num);
    }

    public void loadComplete() {
        // Clearing isLoading lets the next idle stop at the bottom trigger another load. The
        // footer is hidden.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }

}
