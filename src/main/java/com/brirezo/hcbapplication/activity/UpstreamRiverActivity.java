/*
 * Shows river test records in a ListView. It requests the first num rows through getRiverData and
 * grows num as the user scrolls to the footer. Each request runs on a worker thread and returns
 * through handler. handler always calls loadComplete first, which hides the footer and clears
 * isLoading, and then replaces aList with the parsed rows. onScroll records positions,
 * onScrollStateChanged compares them when scrolling stops, and onLoad raises num by ten and
 * refetches the whole list rather than appending to it.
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
import com.brirezo.hcbapplication.adapter.u4e0au6e38u6cb3u6c34Adapter;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 河水检测记录
 */

public class UpstreamRiverActivity extends AppCompatActivity  implements AbsListView.OnScrollListener {
    /**
     * Replaced wholesale by each successful response, not appended to.
     */
    private  List<u73afu4fddu5904u7406u5404u7c7bBean>  aList = new ArrayList<>();
    private LayoutInflater inflater;
    private View  loadmoreView ;
    private ListView mListView;
    private ImageView  top_left;
    private TextView  top_center;
    private TextView  top_right;
    public  u4e0au6e38u6cb3u6c34Adapter adapter;
    /**
     * Set in onScroll to firstVisibleItem + visibleItemCount, which is one past the last visible
     * position.
     */
    public int  last_index;                      //最后一项的索引
    /**
     * Set in onScroll to totalItemCount, which includes the footer view.
     */
    public  int total_index;                    //数据的总索引
    /**
     * Guards against starting a second request while one is pending. It is cleared only in
     * loadComplete.
     */
    public boolean isLoading=false;
    /**
     * The number of rows requested, sent as "N". It starts at 20 and grows by 10 per load.
     */
    public  int  num=20;
    private Gson  gson = new Gson();
    private  int  type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangyouheshui);
        //初始化控件
        initView();
        //绑定数据
        initData(num);
        this.inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        // The adapter is bound to the still-empty list so the ListView exists before any data
        // arrives.
        adapter = new  u4e0au6e38u6cb3u6c34Adapter(UpstreamRiverActivity.this,R.layout.item_shangyouheshui,aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The footer is added as non-selectable, and it counts toward totalItemCount in onScroll.
        mListView.addFooterView(loadmoreView, null, false);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_shangyouheshui);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center =(TextView)findViewById(R.id.top_center);
        top_center.setText("河水检测记录");
        top_right =(TextView)findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * 绑定数据
     */
    private List<u73afu4fddu5904u7406u5404u7c7bBean> initData(int num){
        Map<String,Object> map = new HashMap<>();
        // The service receives the total row count under key "N", not an offset, so each call
        // reloads from the first row.
        map.put("N", num);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getRiverData", map, handler);
            }
        }).start();
        // Returns aList as it stands before the request finishes; onCreate ignores the return
        // value.
        return aList;
    }
    //根据Handler返回Msg.What判断
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, success or failure, so the footer hides and isLoading resets
            // even when the request fails.
            loadComplete();
            switch (msg.what) {
                case 1:
                    type = 1;
                    // Swaps in the parsed list. The adapter is then given the new reference,
                    // because the one it held is no longer aList.
                    aList= gson.fromJson((String) msg.obj, new TypeToken<List<u73afu4fddu5904u7406u5404u7c7bBean>>(){}.getType());
                    if(adapter == null){
                        adapter = new u4e0au6e38u6cb3u6c34Adapter(UpstreamRiverActivity.this,R.layout.item_shangyouheshui,aList);
                        mListView.setAdapter(adapter);
                    }else{
                        adapter.updateView(aList);
                    }
                    break;
                case 0:
                    type = 0;
                    if(!TextUtils.isEmpty((String)msg.obj)){
                        PubConst.showToast( UpstreamRiverActivity.this, (String)msg.obj);
                    }else{
                        PubConst.showToast( UpstreamRiverActivity.this, "连接失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the last visible position reaches the item count and scrolling has
        // stopped. For example, with 20 rows plus the footer, totalItemCount is 21, and
        // firstVisibleItem 13 with 8 visible gives last_index 21, which triggers a load.
        if((last_index == total_index ) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading){
            //如果不在加载中就执行
            isLoading = true;
            loadmoreView.setVisibility(View.VISIBLE);
            onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // These values are only recorded here; the load decision waits for onScrollStateChanged so
        // it fires once scrolling settles.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    /**
     * 加载更多数据的回调接口
     */
    public void onLoad() {
        // Each load asks for ten more rows in total, for example 20, then 30, then 40.
        num+=10;
        initData(num);
    }

    public void loadComplete(){
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
