/*
 * Shows records from getCheckDataWater in a ListView and fetches a longer list when the user
 * scrolls to the bottom. initData sends N, the number of records wanted, on a background thread.
 * handler then replaces aList with the whole parsed reply and pushes it into the adapter. onScroll
 * keeps last_index and total_index current. When scrolling stops, onScrollStateChanged compares
 * them and, if no load is running, raises num by 10 and asks again. loadComplete runs at the start
 * of every reply, hiding the footer and clearing isLoading so the next bottom reach can load.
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
import com.brirezo.hcbapplication.adapter.u603bu6392u53e3Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总排口
 *
 */
public class u603bu6392u53e3Activity extends AppCompatActivity implements AbsListView.OnScrollListener{
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private int type;
    private LayoutInflater inflater;
    private ListView mListView;
    /**
     * Starts empty so the adapter built in onCreate has a list before the first reply.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> aList = new ArrayList<>();
    private Gson gson = new Gson();
    public u603bu6392u53e3Adapter adapter;
    private View loadmoreView;
    public int last_index;// 最后一条数据的索引
    public int total_index;// 总的数据数
    public boolean isLoading = false;// 每次只加载一页内容
    /**
     * Records requested per call: 20 at first, then 30, 40 and so on after each load.
     */
    public int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongpaikou);
        initView();
        // initData starts the web call on its own thread. The handler parses the reply into aList
        // and reports failures.
        aList =  initData(num);
        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        // The footer shows while the first request is pending; the first reply hides it through
        // loadComplete.
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u603bu6392u53e3Adapter(this,R.layout.item_zongpaikou,aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // false makes the footer unselectable, so taps on it are not treated as item clicks.
        mListView.addFooterView(loadmoreView, null, false);// 设置列表底部视图
    }

    private void initView() {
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
        top_center.setText("总排口检测记录");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }
    /**
     * This asks for the first N records, not the next page. Each reply replaces aList with the full
     * set.
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num) {
        // The map is built on the calling thread and captured by the runnable that sends it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getCheckDataWater", map, handler);
            }
        }).start();
        // Returns the list as it is now, before any reply; in onCreate that is the initial empty
        // list.
        return aList;
    }

    //json对象的解析
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 加载更多完毕
            loadComplete();
            // loadComplete has already run here, so a failed reply also hides the footer and
            // allows another load.
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u603bu6392u53e3Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u603bu6392u53e3Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    if (msg.obj == null) return;
                    // The parsed list replaces aList outright, since each reply holds every record
                    // up to N.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>() {}.getType());
                    // 更新ListView
                    if (adapter == null) {
                        adapter = new u603bu6392u53e3Adapter(u603bu6392u53e3Activity.this,R.layout.item_zongpaikou,aList);
                        mListView.setAdapter(adapter);
                    } else {
                        // adapter is assigned in onCreate, so replies normally take this branch
                        // and hand over the new list.
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };
    /**
     * Loads more only when scrolling has stopped with the last row visible. Example:
     * firstVisibleItem 15 and visibleItemCount 9 give last_index 24, which equals a totalItemCount
     * of 24, a count that includes the footer.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断是否滚动到底部、当前没有正在加载更多
        if (last_index == total_index) {
            // 加载更多功能的代码
            if (scrollState == SCROLL_STATE_IDLE && isLoading == false) {
                // The flag is set before onLoad. loadComplete clears it when the reply arrives.
                isLoading = true;
                // Shows the footer while the larger request runs.
                loadmoreView.setVisibility(View.VISIBLE);
                onLoad();
            }
        }

    }

    /**
     * Stores one past the last visible position and the total row count for onScrollStateChanged
     * to compare.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 计算最后可见条目的索引
        last_index = firstVisibleItem + visibleItemCount;

        // 所有的条目等于总条目数
        total_index = totalItemCount;

    }
    // 加载更多数据的方法
    public void onLoad() {
        // Raises N, so the call after the initial 20 asks for the first 30 records, not just 10
        // new ones.
        num +=10;
        // 得到更多数据
        initData(num);
    }
    // 加载更多完毕设置相应的属性值
    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);

        isLoading = false;//这句话加上加载后再滑动到底部可以继续加载。否则无法加载了
        // Asks the activity to rebuild its options menu.
        invalidateOptionsMenu();
    }
}
