/*
 * Shows packing machine inspection records in a list whose length grows as the user scrolls.
 * initData sends the web-service call with the requested count N on a background thread, and the
 * result comes back through handler on the main thread. A success message replaces the whole list
 * from JSON, and a failure message shows a toast. Reaching the bottom while idle raises N by 10
 * and requests the whole list again. isLoading prevents overlapping requests and is cleared by
 * loadComplete on every reply.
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
import com.brirezo.hcbapplication.Bean.u5305u88c5u673a2Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5305u88c5u673a2Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u5305u88c5u673a2Activity extends AppCompatActivity implements AbsListView.OnScrollListener
{
    private ListView mListView;
    private LayoutInflater inflater;
    private View loadmoreView;
    public u5305u88c5u673a2Adapter adapter;
    private List<u5305u88c5u673a2Bean> aList = new ArrayList<>();
    /**
     * Set by onScroll and compared in onScrollStateChanged to tell when the last row, including
     * the footer, is visible.
     */
    public int last_index, total_index;
    public boolean isLoading = false;
    /**
     * Record count sent as N; it starts at 25 and grows by 10 per load, giving requests of 25, 35,
     * 45 and so on.
     */
    public int num = 25;
    private Gson gson = new Gson();
    private ImageView top_left;
    private TextView top_right, top_center;

    private int type; //0-连接失败  1-服务器返回数据

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs first for both message kinds, so a failure also hides the footer and clears
            // isLoading; otherwise no further load could start.
            loadComplete();
            switch (msg.what)
            {
                case 0:
                    type = 0;
                    // A null or empty error text falls back to a generic message.
                    if (TextUtils.isEmpty((String) msg.obj))
                    {
                        PubConst.showToast(u5305u88c5u673a2Activity.this, "连接失败");
                    }
                    else
                    {
                        PubConst.showToast(u5305u88c5u673a2Activity.this, (String) msg.obj);
                    }
                    break;
                case 1:
                    type = 1;
                    // The parsed list replaces the previous one instead of being appended, because
                    // every request asks for the first N records again.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u5305u88c5u673a2Bean>>()
                    {
                    }.getType());
                    // onCreate normally creates the adapter before any reply is handled, so the
                    // update branch is the usual path.
                    if (adapter == null)
                    {
                        adapter = new u5305u88c5u673a2Adapter(u5305u88c5u673a2Activity.this, R.layout.item_baozhuangji2, aList);
                        mListView.setAdapter(adapter);
                    } else
                    {
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baozhuangji2);
        initView();
        // The request starts before the footer is inflated; this is fine because the reply is
        // handled on the main thread only after onCreate returns, when loadmoreView exists.
        initData(num);

        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);

        //ListView数据适配器
        adapter = new u5305u88c5u673a2Adapter(this, R.layout.item_baozhuangji2, aList);
        mListView.setAdapter(adapter);

        //ListView监听事件
        mListView.setOnScrollListener(this);
        // The footer is counted in totalItemCount but cannot be selected, so with 20 rows the
        // total is 21.
        mListView.addFooterView(loadmoreView, null, false);
    }

    private void initView()
    {
        mListView = (ListView) findViewById(R.id.lv_baozhuangji2);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                u5305u88c5u673a2Activity.this.onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("包装机2检测记录");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }



    //获取数据------------------------------------------
    private List<u5305u88c5u673a2Bean> initData(int num)
    {
        Map<String, Object> strParam = new HashMap<>();
        strParam.put("N", num);
        // The network call runs off the main thread; handler was created on the main thread, so
        // callWebService's messages are handled there.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                PubConst.callWebService("getCheckDataBaoZhuangJi", strParam, handler);
            }
        }).start();
        // Returns before the thread finishes, so the list returned is still the old data, and
        // callers ignore the value anyway.
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // With 20 rows plus the footer, a first visible item of 12 and 9 visible rows give 21,
        // which equals the total, so the list counts as scrolled to the end.
        if (last_index == total_index)
        {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                if (isLoading)
                {
                    // 防止重复加载
                } else
                {
                    isLoading = true;
                    loadmoreView.setVisibility(View.VISIBLE);
                    // 加载更多
                    onLoad();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        last_index = firstVisibleItem + visibleItemCount; // 最后显示下标
        total_index = totalItemCount;    // 总数
    }

    public void onLoad()
    {
        // The count grows before the request, so each load asks for 10 more records than the last.
        this.num += 10;
        initData(num);
    }

    public void loadComplete()
    {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
