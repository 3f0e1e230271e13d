/*
 * Lists records from the web service method getCheckDataAir using the same paged scroll flow.
 * onCreate builds the list and its footer and starts a background fetch. The main-thread handler
 * shows error text for message 0 or swaps in rows parsed from JSON for message 1. An idle scroll
 * to the bottom raises num by 10 and fetches again. isLoading is set by the scroll callback and
 * cleared by loadComplete on each reply, which stops a second bottom-scroll load from starting
 * while one is waiting.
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
import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406Bean;
import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u70dfu6c14Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u70dfu6c14Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private ListView mListView;
    private List<u73afu4fddu5904u7406Bean> mList = null;
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();

    public u70dfu6c14Adapter adapter;

    private View loadmoreView;
    private LayoutInflater inflater;
    public int last_index;//listview最后一个能显示的条目索引的值
    public int total_index;//listview总条目的值
    public boolean isLoading = false;//控制list加载时间
    /**
     * Number of rows to ask for. It starts at 25 and each load adds 10, since each request begins
     * at the first row.
     */
    public int num = 25;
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
                        PubConst.showToast(u70dfu6c14Activity.this, obj);
                    } else {
                        PubConst.showToast(u70dfu6c14Activity.this, "连接失败");
                    }

                    break;

                case 1:
                    type = 1;
                    Type listType = new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>(){}.getType();
                    // The list parsed from this reply is what the adapter shows next, so each
                    // successful reply sets the full contents of the list.
                    aList = gson.fromJson((String) msg.obj, listType);
                    if (adapter == null) {
                        adapter = new u70dfu6c14Adapter(u70dfu6c14Activity.this, R.layout.item_yanqi, aList);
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
        setContentView(R.layout.activity_yanqi);
        initView();
        // Starts the fetch on its own thread. The adapter below gets the empty aList, and the
        // reply handler fills it.
        initData(num);

        inflater = LayoutInflater.from(u70dfu6c14Activity.this);
        // The footer starts visible so the first fetch shows it; the first reply's loadComplete
        // hides it.
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u70dfu6c14Adapter(this,
                R.layout.item_yanqi, aList);
        mListView.setAdapter(adapter);

        mListView.setOnScrollListener(this);
        // Unselectable footer; it still counts toward totalItemCount, so a scroll to the bottom
        // makes last_index equal total_index.
        mListView.addFooterView(loadmoreView, null, false);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_yanqi);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("烟气检测记录");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call fetches the first num rows again off the main thread; the reply overwrites aList,
     * nothing is appended.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply is posted to handler, where what 0 carries error text and what 1
                // carries the JSON rows.
                PubConst.callWebService("getCheckDataAir", m, handler);
            }
        }).start();
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Example: with 25 rows plus the footer, total_index is 26; first 19 plus visible 7 gives
        // last_index 26. If the list is idle and nothing is loading, the next page is requested.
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

        // Kept up to date on every scroll so the idle-state check compares current positions.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;

    }

    public void onLoad() {

        // Sizes go 25, then 35, then 45 rows.
        num = num + 10;
        initData(num);

    }

    public void loadComplete() {

        // Resetting isLoading lets the next bottom scroll request again, including after an error
        // reply.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
