/*
 * Shows a scrolling list of records fetched from the web service method getHSPLC, with a load-more
 * footer under the rows. onCreate sets up the header row and the list, then starts a background
 * call. Its reply reaches the main-thread handler as message 0 (error text) or 1 (a JSON list). An
 * idle scroll to the bottom sets isLoading, raises num by 10 and requests again. Each reply calls
 * loadComplete, which hides the footer and clears isLoading so the next bottom scroll can fire.
 * The handler, the scroll callbacks and the load methods share num, isLoading and aList.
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
import com.brirezo.hcbapplication.adapter.u6df7u9178u5e73u6d41u6c60Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u6df7u9178u5e73u6d41u6c60Activity extends AppCompatActivity implements AbsListView.OnScrollListener  {

    private TextView col1, col2, col3, col4, col5, col6, col7;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private ListView mListView;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();

    public u6df7u9178u5e73u6d41u6c60Adapter adapter;

    private View loadmoreView;
    private LayoutInflater inflater;
    public int last_index;//listview最后一个能显示的条目索引的值
    public int total_index;//listview总条目的值
    public boolean isLoading = false;//控制list加载时间
    /**
     * Number of rows to ask for. It starts at 20 and each load adds 10, because every request
     * starts from the first row.
     */
    public int num = 20;
    private int type;
    private Gson gson = new Gson();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply, success or failure, ends the load.
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    String obj = (String) msg.obj;
                    if (!TextUtils.isEmpty(obj)) {
                        PubConst.showToast(u6df7u9178u5e73u6d41u6c60Activity.this, obj);
                    } else {
                        PubConst.showToast(u6df7u9178u5e73u6d41u6c60Activity.this, "连接失败");
                    }

                    break;

                case 1:
                    type = 1;
                    Type listType = new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>(){}.getType();
                    // The adapter is handed this freshly parsed list, so the screen shows exactly
                    // the rows of the latest reply and none carried over from earlier ones.
                    aList = gson.fromJson((String) msg.obj, listType);
                    if (adapter == null) {
                        adapter = new u6df7u9178u5e73u6d41u6c60Adapter(u6df7u9178u5e73u6d41u6c60Activity.this, R.layout.item_zongpaikou, aList);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.updateView(aList);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongpaikou);
        initView();
        // Starts the fetch on its own thread. The adapter below gets the empty aList, and the
        // reply handler fills it.
        initData(num);

        inflater = LayoutInflater.from(u6df7u9178u5e73u6d41u6c60Activity.this);
        // Inflated with no parent. It starts visible, so the first fetch shows the loading footer
        // until its reply calls loadComplete.
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u6df7u9178u5e73u6d41u6c60Adapter(this,
                R.layout.item_zongpaikou, aList);
        mListView.setAdapter(adapter);

        mListView.setOnScrollListener(this);
        // The false flag makes the footer unselectable. It still counts in totalItemCount, which
        // is what lets last_index reach total_index at the bottom.
        mListView.addFooterView(loadmoreView, null, false);
    }

    private void initView() {
        col1 = (TextView) findViewById(R.id.col1);
        // The seven column header labels are set in code here.
        col1.setText("Al");
        col2 = (TextView) findViewById(R.id.col2);     col2.setText("COD");
        col3 = (TextView) findViewById(R.id.col3);     col3.setText("硝氮");
        col4 = (TextView) findViewById(R.id.col4);     col4.setText("氨氮");
        col5 = (TextView) findViewById(R.id.col5);     col5.setText("P");
        col6 = (TextView) findViewById(R.id.col6);     col6.setText("pH");
        col7 = (TextView) findViewById(R.id.col7);     col7.setText("时间");

        mListView = (ListView) findViewById(R.id.lv_zongpaikou);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("混酸平流池检测记录");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

    }

    /**
     * Asks off the main thread for the first num rows; the reply replaces aList rather than
     * appending. Callers ignore the return value.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Whatever reply comes back goes to handler, where what 0 carries error text and
                // what 1 carries the JSON list.
                PubConst.callWebService("getHSPLC", m, handler);
            }
        }).start();
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Fires only when the position past the last visible item equals the item count, the list
        // has come to rest and no load is pending. For example, first 15 plus visible 6 gives
        // last_index 21; with 20 rows plus the footer, total_index is also 21, so a load starts.
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE
                && !isLoading) {
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Recorded on every scroll so that onScrollStateChanged can compare the two values once
        // scrolling stops.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;

    }

    public void onLoad() {

        // The request size grows by 10 each time: 20, then 30, then 40 rows.
        num = num + 10;
        initData(num);

    }

    public void loadComplete() {

        // Clearing isLoading re-arms the bottom-of-list trigger. Error replies reach this too, so
        // a failed request can be retried by scrolling to the bottom again.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
