/*
 * Lists the latest production results for the machine named in the jihao extra, and lets the user
 * open one lot or the machine's device record. onCreate calls initData(num) to fetch the newest
 * num rows from getHcSomeLatestScore on a worker thread. The handler parses each reply, replaces
 * aList and hands it to the adapter. Scrolling to the bottom raises num by 10 and refetches the
 * whole list rather than only the new rows. Tapping a row opens
 * u5316u6210u7b94u6210u7ee9u5355Activity with that row's 化成批号. The top-right action looks the
 * machine up through RxHttp and opens u8fc7u7a0bu76d1u6d4bActivity.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u5316u6210u7b94u8be6u60c5Bean;
import com.brirezo.hcbapplication.Bean.u8bbeu5907u6863u6848Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5316u6210u7b94u8be6u60c5Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnScrollListener so onScroll and onScrollStateChanged can detect when the list
 * reaches the bottom.
 */
public class u5316u6210u7b94u8be6u60c5Activity extends AppCompatActivity implements AbsListView.OnScrollListener {

    private View loadmoreView;

    private ListView mListView;
    /**
     * Holds the rows from the latest reply. The handler replaces the reference on each reply, and
     * item clicks index into it, so click positions match what the adapter shows.
     */
    private List<u5316u6210u7b94u8be6u60c5Bean> aList=new ArrayList<>();

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private String jihao;

    /**
     * Written by onScroll. last_index is one past the last visible position, and total_index is
     * the item count including the footer. When they are equal, the last item is on screen.
     */
    public int last_index;
    public int total_index;
    /**
     * Guards against starting a second load while one is outstanding. It is cleared only in
     * loadComplete.
     */
    public boolean isLoading=false;
    /**
     * Number of rows requested from the service. It starts at 10 and grows by 10 with each
     * bottom-of-list load.
     */
    public int num=10;

    private LinearLayout loadmore;
    public u5316u6210u7b94u8be6u60c5Adapter adapter;

    private Gson gson = new Gson();
    private LayoutInflater inflater;

    private int type;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            // Every reply, success or failure, hides both footers and clears isLoading, so a
            // failed load still unlocks the next scroll load; num keeps its raised value.
            // loadmoreView is already inflated here, because handleMessage runs on the main thread
            // only after onCreate has returned.
            loadmore.setVisibility(View.GONE);
            loadComplete();
            switch(msg.what)
            {
                case 0://请求抛出的异常
                    type=0;
                    if(!TextUtils.isEmpty((String)msg.obj)) {
                        PubConst.showToast(u5316u6210u7b94u8be6u60c5Activity.this, (String) msg.obj);
                    }
                    else {
                        PubConst.showToast(u5316u6210u7b94u8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1://请求返回的结果
                    type=1;
                    // The reply is the full list of num rows. It replaces aList outright instead
                    // of being appended.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u5316u6210u7b94u8be6u60c5Bean>>() {}.getType());
                    if(adapter==null){
                        adapter=new u5316u6210u7b94u8be6u60c5Adapter(u5316u6210u7b94u8be6u60c5Activity.this,R.layout.item_huachengboxiangqing,aList);
                        mListView.setAdapter(adapter);
                    }else {
                        adapter.updateView(aList);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huachengboxiangqing);

        initView();
        // The request starts before the adapter and footer exist. This is safe because its reply
        // cannot be handled until onCreate returns.
        initData(num);

        inflater=LayoutInflater.from(this);
        loadmoreView=inflater.inflate(R.layout.load_more,null);
        loadmoreView.setVisibility(View.VISIBLE);

        adapter = new u5316u6210u7b94u8be6u60c5Adapter(this,R.layout.item_huachengboxiangqing,aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The footer is added as not selectable, so tapping it does not reach the item click
        // listener.
        mListView.addFooterView(loadmoreView,null,false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the list position indexes aList directly.
                u5316u6210u7b94u8be6u60c5Bean hvo = aList.get(position);

                Intent intent = new Intent(u5316u6210u7b94u8be6u60c5Activity.this, u5316u6210u7b94u6210u7ee9u5355Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("huachengpihao", hvo.get化成批号());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initView()
    {
        mListView = (ListView)findViewById(R.id.lv_huachengboxiangqing);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        jihao  = getIntent().getStringExtra("jihao");
        // Defaults to true. When false, the top-right action is hidden and gets no click handler.
        boolean show  = getIntent().getBooleanExtra("show",true);
        // A missing jihao extra makes this title start with the text null, as Java string
        // concatenation does.
        top_center.setText(jihao+"机生产详细结果");

        top_right = (TextView) findViewById(R.id.top_right);

        loadmore = (LinearLayout) findViewById(R.id.loadmore);

        if(show) {
            top_right.setText("参数");
            top_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PubConst.saveAppVisit(u5316u6210u7b94u8be6u60c5Activity.this, "生产管理", "生产管理", jihao);
                    // Records the visit through PubConst.saveAppVisit, then starts the device
                    // lookup for the current jihao.
                    initData(jihao);
                }
            });
        }
        else {
            top_right.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Looks up the device row for jihao and, if one is found, opens u8fc7u7a0bu76d1u6d4bActivity
     * with show false plus mac, dept, product and users. The chain is composed with
     * RxSchedulers.observableIO2Main and subscribed through ProgressObserver, so the result
     * arrives in onSuccess or onFailure.
     */
    private void initData(String jihao)
    {
        // 单引号转义，避免拼接SQL时被注入
        String escaped = jihao == null ? null : jihao.replace("'", "''");
        String sql="select 名称,使用部门,产品 ,使用人 from hcbBase..设备档案 where 系统 = 名称 and 名称 = '"+escaped+"' ";

        RxHttp.getInstance().getApi().selectListObjectnew(sql)
                .compose(RxSchedulers.observableIO2Main(u5316u6210u7b94u8be6u60c5Activity.this))
                .subscribe(new ProgressObserver<List<u8bbeu5907u6863u6848Bean>>(u5316u6210u7b94u8be6u60c5Activity.this) {
                    @Override
                    public void onSuccess(List<u8bbeu5907u6863u6848Bean> devices) {
                        // An empty result shows a toast and stops. When several rows match, only
                        // the first one is used.
                        if(devices.size()<1){
                            PubConst.showToast(u5316u6210u7b94u8be6u60c5Activity.this,"设备档案无该设备");
                            return;
                        }
                        Intent intent = new Intent(u5316u6210u7b94u8be6u60c5Activity.this, u8fc7u7a0bu76d1u6d4bActivity.class);
                        intent.putExtra("show",false);
                        intent.putExtra("mac",devices.get(0).get名称());
                        intent.putExtra("dept",devices.get(0).get使用部门());
                        intent.putExtra("product",devices.get(0).get产品());
                        intent.putExtra("users",devices.get(0).get使用人());
                        startActivity(intent);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5316u6210u7b94u8be6u60c5Activity.this, errorMsg);
                    }
                });

    }
    /**
     * Starts the fetch and returns aList as it stands before the reply arrives; the fresh rows
     * come only through handler. LinkedHashMap keeps the parameters in insertion order, Mac then
     * N.
     */
    private List<u5316u6210u7b94u8be6u60c5Bean> initData(int num)
    {
        Map<String, Object> parames = new LinkedHashMap<>();
        parames.put("Mac",jihao);
        parames.put("N",num);

        // The worker thread captures parames. Each call builds a new map, so concurrent loads do
        // not share parameters.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getHcSomeLatestScore",parames,handler);
            }
        }).start();
        return aList;
    }

    private void showCustomizeDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.introduction_huachengboxiangqing,null);
        builder.setTitle("界面数据和字段的对应关系");
        builder.setView(dialogView);
        builder.setPositiveButton("我明白了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Starts a load only when scrolling stops at the bottom and no load is in flight. For example,
     * 10 rows plus the footer give total_index 11; with first visible position 3 and 8 items
     * visible, last_index is also 11, so a load starts.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断是否滑动到底
        if (last_index == total_index && scrollState == SCROLL_STATE_IDLE)
        {
            if (!isLoading) {//判断是否正在加载
                isLoading = true;
                loadmoreView.setVisibility(View.VISIBLE);
                onLoad();
            }
        }
    }

    /**
     * Only records positions. The load decision waits for onScrollStateChanged, so a list that
     * already rests at the bottom without a scroll gesture loads nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.last_index = firstVisibleItem + visibleItemCount;//获取当前最后一条可见的列表项
        this.total_index = totalItemCount;//获取总共条数
    }

    /**
     * Raises the request size and refetches from the top. After two loads num is 30, the service
     * is asked for the latest 30 rows, and those rows replace the whole list.
     */
    public void onLoad(){
        //num就是加载条数
        num=num+10;

        initData(num);
    }
    /**
     * Called by the handler for every reply. It hides the footer and reopens the gate that
     * onScrollStateChanged checks.
     */
    public void loadComplete(){
        loadmoreView.setVisibility(View.GONE);
        isLoading=false;
        invalidateOptionsMenu();

    }

}
