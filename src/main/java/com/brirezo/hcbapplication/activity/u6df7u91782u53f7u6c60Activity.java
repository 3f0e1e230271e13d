/*
 * Shows a table of records from the getHS2HC web service under seven column headers set in code,
 * and requests more rows as the user scrolls to the bottom. Each fetch sends only N, runs on a new
 * thread and answers through handler on the UI thread. The handler parses the reply into a new
 * aList and gives it to the adapter. Reaching the end while idle adds 10 to num and requests the
 * whole top N again, so each reply replaces the rows. isLoading is set when a scroll starts a load
 * and cleared when any reply arrives.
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
import com.brirezo.hcbapplication.adapter.u6df7u91782u53f7u6c60Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u6df7u91782u53f7u6c60Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    public u6df7u91782u53f7u6c60Adapter adapter;
    /**
     * Replaced by a new list on each successful reply, not appended to.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();
    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private int type;
    public boolean isLoading = false;
    private View loadmoreView;
    private LayoutInflater inflater;
    public int last_index;
    public int total_index;
    /**
     * Starts at 20 and grows by 10 per scroll load: 20, 30, 40 and so on.
     */
    public int num = 20;//加载数据的条数
    private TextView col1;
    private TextView col2;
    private TextView col3;
    private TextView col4;
    private TextView col5;
    private TextView col6;
    private TextView col7;

    private Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongpaikou);
        initView();
        // Starts the fetch on its own thread. The adapter gets the empty aList, and the reply fills it.
        initData(num);
        inflater = LayoutInflater.from(this);
        // Inflated after the fetch starts. The reply runs on the UI thread only after onCreate
        // returns, so the footer exists when loadComplete hides it.
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u6df7u91782u53f7u6c60Adapter(u6df7u91782u53f7u6c60Activity.this, R.layout.item_zongpaikou, aList);
        mListView.setAdapter(adapter);

        mListView.setOnScrollListener(this);

        // The footer is not selectable but counts in totalItemCount, which makes the bottom check
        // in onScrollStateChanged reachable.
        mListView.addFooterView(loadmoreView, null, false);

    }

    private void initView() {
        // The seven header labels are set here in code, in column order col1 to col7.
        col1 = (TextView) findViewById(R.id.col1);
        col1.setText("H(N)");
        col2 = (TextView) findViewById(R.id.col2);
        col2.setText("COD");
        col3 = (TextView) findViewById(R.id.col3);
        col3.setText("硝氮");
        col4 = (TextView) findViewById(R.id.col4);
        col4.setText("氨氮");
        col5 = (TextView) findViewById(R.id.col5);
        col5.setText("P");
        col6 = (TextView) findViewById(R.id.col6);
        col6.setText("L(N)");
        col7 = (TextView) findViewById(R.id.col7);
        col7.setText("时间");


        mListView = (ListView) findViewById(R.id.lv_zongpaikou);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("混料2#池检测记录");
        top_right = (TextView) findViewById(R.id.top_right);
        // Hidden, so this screen has no top-right action.
        top_right.setVisibility(View.INVISIBLE);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the load. what 0 shows the message text, or a fixed failure text when
            // it is empty. what 1 fills the list from the reply.
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u6df7u91782u53f7u6c60Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u6df7u91782u53f7u6c60Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // The adapter was built with the earlier list, so the new one reaches it
                    // through updateView.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>() {
                    }.getType());
                    if (adapter == null) {
                        adapter = new u6df7u91782u53f7u6c60Adapter(u6df7u91782u53f7u6c60Activity.this, R.layout.item_zongpaikou, aList);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        // N is the only parameter, so each request asks for the top num rows.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread and reports through handler.
                PubConst.callWebService("getHS2HC", params, handler);
            }
        }).start();
        // Returns before the reply arrives, so this is still the previous list.
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Example: 20 rows plus the footer give 21 items; with rows 15 to 20 visible (first 15, 6
        // visible), 21 == 21, and stopping there while idle starts a load.
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();

        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Sum of first visible index and visible count; it reaches totalItemCount only when the
        // footer is on screen.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;

    }

    public void onLoad() {
        // Requests the whole top N again with 10 more rows; the reply replaces the table.
        num += 10;
        initData(num);
    }

    public void loadComplete() {
        // Clearing isLoading re-arms the scroll check. The footer is hidden after each load.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }

}
