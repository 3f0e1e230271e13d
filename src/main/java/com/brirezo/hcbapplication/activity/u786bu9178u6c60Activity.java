/*
 * Shows a growing list of records fetched from the "getLSC" web service. initData starts a
 * background thread that calls PubConst.callWebService with parameter N, and the reply comes back
 * to handler. A message with what 0x01 carries JSON, which is parsed into beans and handed to the
 * adapter. A message with what 0x00 carries an error text that is shown as a toast. When the list
 * is scrolled to its end and comes to rest, num grows by 10 and the whole, larger list is
 * requested again. isLoading and the footer view stop repeat requests until loadComplete runs.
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
import com.brirezo.hcbapplication.adapter.u786bu9178u6c60Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u786bu9178u6c60Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private TextView col1, col2, col3, col4, col5, col6, col7;
    private TextView top_right, top_center;
    private ImageView top_left;
    private ListView mListView;
    private View loadmoreView;
    private LayoutInflater inflater;
    /**
     * Holds the rows from the last reply; each successful reply replaces it completely rather than
     * appending to it.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();
    /**
     * onScroll sets last_index to one past the last visible position and total_index to the item
     * count, footer included, so the two are equal only when the end of the list is on screen.
     */
    public int last_index;
    public int total_index;
    /**
     * Set when a load starts and cleared in loadComplete, so repeated idle events at the bottom
     * cannot start overlapping requests.
     */
    public boolean isLoading = false;
    /**
     * Number of rows asked for as parameter N: 20 at first, then 30, 40 and so on after each
     * load-more.
     */
    public int num = 20;
    private int type;
    public u786bu9178u6c60Adapter adapter;
    private Gson gson =new Gson();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for both failure and success, so the footer is always hidden and isLoading
            // reset before the reply is handled.
            loadComplete();
            switch (msg.what) {
                case 0x00:
                    type = 0x00;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u786bu9178u6c60Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u786bu9178u6c60Activity.this, "连接失败");
                    }
                    break;
                case 0x01:
                    type = 0x01;
                    // The JSON text in msg.obj becomes the complete new list.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>() {
                    }.getType());
                    if (adapter == null) {
                        adapter = new u786bu9178u6c60Adapter(u786bu9178u6c60Activity.this, R.layout.item_zongpaikou, aList);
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
        setContentView(R.layout.activity_zongpaikou);

        initView();
        // initData returns the current aList at once, and it is still empty here; the fetched rows
        // reach the adapter later through handler.
        aList = initData(num);

        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);

        adapter = new u786bu9178u6c60Adapter(this, R.layout.item_zongpaikou, aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The footer cannot be selected, but it still counts in totalItemCount, which the
        // end-of-list test depends on.
        mListView.addFooterView(loadmoreView, null, false);
    }

    private void initView() {

        col1 = (TextView) findViewById(R.id.col1);
        col1.setText("H(N)");
        col2 = (TextView) findViewById(R.id.col2);
        col2.setText("COD");
        col3 = (TextView) findViewById(R.id.col3);
        col3.setText("硝氮");
        col4 = (TextView) findViewById(R.id.col4);
        col4.setText("氨氮");
        col5 = (TextView) findViewById(R.id.col5);
        col5.setText("Cl(N)");
        col6 = (TextView) findViewById(R.id.col6);
        col6.setText("L(N)");
        col7 = (TextView) findViewById(R.id.col7);
        col7.setText("时间");
        mListView = (ListView) findViewById(R.id.lv_zongpaikou);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("硫酸池检测记录");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("N", num);
        new Thread(new Runnable() {
            public void run() {
                PubConst.callWebService("getLSC", params, handler);
            }
        }).start();
        return aList;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 20 rows plus the footer make 21 items; with firstVisibleItem 12 and 9 visible,
        // last_index is 21 and equals total_index, so a load starts once scrolling stops.
        if (last_index == total_index) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (!isLoading) {
                    isLoading = true;
                    loadmoreView.setVisibility(View.VISIBLE);
                    onLoad();
                }
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    public void onLoad() {
        // Asks for 10 more rows than the last request; the service returns the whole enlarged
        // list, not just the extra rows.
        num += 10;
        aList = initData(num);
    }

    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        this.invalidateOptionsMenu();
    }
}
