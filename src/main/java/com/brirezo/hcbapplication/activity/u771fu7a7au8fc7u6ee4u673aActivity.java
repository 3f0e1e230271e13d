/*
 * Shows check records of one of four kinds chosen by the "item" intent extra, which sets both the
 * title and the web-service method name. initData calls PubConst.callWebService with row count N
 * on a worker thread. The handler receives the reply on the main thread, hides the loading footer,
 * and on success parses the JSON array into aList for the adapter. Scrolling to the footer while
 * idle calls onLoad, which adds 10 to num and fetches the whole list again.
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
import com.brirezo.hcbapplication.Bean.u771fu7a7au8fc7u6ee4u673aBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u771fu7a7au8fc7u6ee4u673aAdapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u771fu7a7au8fc7u6ee4u673aActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    private int type;    //webservice接口调用是否成功的标识    0：失败 1：成功
    /**
     * Set once in initView from the item extra and reused by every fetch, including load-more.
     */
    private String webservice_method;
    public 	int last_index;		//现在加载到的位置
    public 	int total_index;		//总共有多少条记录
    public u771fu7a7au8fc7u6ee4u673aAdapter adapter;
    private ListView mListView;
    private List<u771fu7a7au8fc7u6ee4u673aBean> aList = new ArrayList<>();
    private LayoutInflater inflater;	//布局	初始化对象
    private View loadmoreView;			//加载更多的布局
    public boolean isLoading = false;
    /**
     * Starts at 25 rows; onLoad adds 10 each time, so requests go 25, 35, 45, each returning the
     * list from the top.
     */
    public int num = 25;

    private ImageView top_left;
    private TextView top_center, top_right;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhenkongguolvji);

        initView();
        // initView must run first because it sets webservice_method; the reply is handled after
        // onCreate returns, so loadmoreView exists by then.
        initData(num);

        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u771fu7a7au8fc7u6ee4u673aAdapter(u771fu7a7au8fc7u6ee4u673aActivity.this,R.layout.item_zhenkongguolvji,aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // Passing false makes the footer unselectable; it is visible until the first reply
        // arrives.
        mListView.addFooterView(loadmoreView,null,false);
    }

    private void initView() {
        mListView = findViewById(R.id.lv_zhenkongguolvji);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        // An absent extra reads as 0; 0 or any value outside 1 to 4 leaves the title as laid out
        // and webservice_method null for every request.
        switch (getIntent().getIntExtra("item",0)){
            case 1:
                top_center.setText("真空过滤机检测记录");
                webservice_method = "getCheckDataQingLvZhengKong";
                break;
            case 2:
                top_center.setText("板框过滤机检测记录");
                webservice_method = "getCheckDataQingLvBangKuan";
                break;
            case 3:
                top_center.setText("闪蒸干燥机检测记录");
                webservice_method = "getCheckDataShangZengGanZaoJi";
                break;
            case 4:
                top_center.setText("干燥机检测记录");
                webservice_method = "getCheckDataGanZaoJi";
                break;
        }

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    private List<u771fu7a7au8fc7u6ee4u673aBean> initData(int num){
        //调用webservice接口
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads webservice_method on the worker thread; nothing in this class changes the
                // field after initView.
                PubConst.callWebService(webservice_method,params,handler);
            }
        }).start();
        return aList;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs for every reply, including failures, so the footer hides and isLoading clears
            // either way.
            loadComplete();
            switch (msg.what) {
                case 0: //webservice连接失败
                    type = 0;
                    // A what of 0 carries an optional error string; null or empty shows a generic
                    // toast.
                    if (!TextUtils.isEmpty((String) msg.obj))
                        PubConst.showToast(u771fu7a7au8fc7u6ee4u673aActivity.this, (String) msg.obj);
                    else
                        PubConst.showToast(u771fu7a7au8fc7u6ee4u673aActivity.this, "连接失败");
                    break;
                case 1: //webservice接口调用成功，返回内容
                    type = 1;
                    // The parsed reply replaces aList outright, since each request asks for the
                    // full list from the top.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u771fu7a7au8fc7u6ee4u673aBean>>(){}.getType());
                    if (adapter == null) {		//如果adapter为空，新建一个，传入参数
                        adapter = new u771fu7a7au8fc7u6ee4u673aAdapter(u771fu7a7au8fc7u6ee4u673aActivity.this,R.layout.item_zhenkongguolvji,aList);
                        mListView.setAdapter(adapter);
                    } else {	//adapter不为空，调用设置值方法，将新加载的数据加到adapter中
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };

    /**
     * 	重写ListView滑动状态改变时调用的方法
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断是否滚动到底部且不在加载中
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            // Set before onLoad so that repeated idle events while a request is pending start no
            // second fetch.
            isLoading = true;		//正在加载状态改为true
            loadmoreView.setVisibility(View.VISIBLE);		//将加载更多的布局变为可视
            onLoad();		//重新调用onLoad方法
        }
    }

    /**
     * 	重写ListView滑动时调用的方法
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The total counts the footer, so 25 rows give 26. For example, first 20 plus 6 visible
        // equals 26, which marks the bottom.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    /**
     * 	加载更多调用的方法
     */
    public void onLoad() {
        // Each load-more widens N by 10 rows before refetching.
        num += 10;
        initData(num);
    }
    /**
     * 	加载完成调用的方法
     */
    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
