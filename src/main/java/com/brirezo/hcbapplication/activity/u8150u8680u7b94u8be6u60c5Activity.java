/*
 * Shows a growing list of recent results for the machine passed in the "jihao" extra. From it the
 * user can open one result or jump to that machine's parameter screen. Paging asks for the latest
 * N records on a worker thread through PubConst.callWebService. The reply comes back to the
 * Handler as what 0 (error text) or what 1 (a JSON list), which replaces the list and hides the
 * footer. Scroll callbacks record the position, and onScrollStateChanged calls onLoad only when
 * the bottom is visible, scrolling has stopped and no request is pending.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u8150u8680u7b94u8be6u60c5Bean;
import com.brirezo.hcbapplication.Bean.u8bbeu5907u6863u6848Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u8150u8680u7b94u8be6u60c5Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u8150u8680u7b94u8be6u60c5Activity extends AppCompatActivity implements AbsListView.OnScrollListener{

    /**
     * Machine id from the launching intent. It is sent as the "Mac" web-service parameter and
     * compared with 名称 in the SQL lookup.
     */
    private String jihao;
    private u7528u6237Bean user;
    /**
     * The whole result list. Every successful reply replaces it rather than appending, so its
     * length follows num.
     */
    private List<u8150u8680u7b94u8be6u60c5Bean> aList = new ArrayList<>();
    private ListView mListView;
    private TextView top_center;
    private TextView top_right;
    private ImageView top_left;
    /**
     * Set by onScroll to one past the last visible row. It is compared with total_index to detect
     * that the bottom, footer included, is on screen.
     */
    public int last_index;
    public int total_index;
    // 是否正在加载数据
    public boolean isLoading = false;
    // 每次查询的数据量
    public int num = 10;
    /**
     * Footer row shown while a page request is in flight and hidden again by loadComplete.
     */
    private View loadmoreView;
    private LayoutInflater inflater;
    public u8150u8680u7b94u8be6u60c5Adapter adapter;

    // Gson实例
    private Gson gson = new Gson();
    private int type;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            loadComplete();
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u8150u8680u7b94u8be6u60c5Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u8150u8680u7b94u8be6u60c5Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    // Parses the JSON array into beans and replaces aList. The adapter is normally
                    // already set in onCreate, so the new list usually reaches it through
                    // updateView.
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u8150u8680u7b94u8be6u60c5Bean>>(){}.getType());
                    if (adapter == null) {
                        adapter = new u8150u8680u7b94u8be6u60c5Adapter(u8150u8680u7b94u8be6u60c5Activity.this, R.layout.item_fushiboxiangqing, aList);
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
        setContentView(R.layout.activity_fushiboxiangqing);
        initView();
        // Starts the first request for the latest 10 records before the adapter exists. This works
        // because the reply is queued to the main thread and is only handled after onCreate
        // returns.
        initData(num);

        inflater = LayoutInflater.from(this);
        loadmoreView = inflater.inflate(R.layout.load_more, null);
        loadmoreView.setVisibility(View.VISIBLE);
        adapter = new u8150u8680u7b94u8be6u60c5Adapter(this, R.layout.item_fushiboxiangqing, aList);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        // The footer is added as not selectable, so click positions index only the data rows in
        // aList.
        mListView.addFooterView(loadmoreView, null, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the score-sheet activity with the clicked record's get腐蚀批号() value under
                // the key "fushipihao".
                u8150u8680u7b94u8be6u60c5Bean bean = aList.get(position);
                Intent intent = new Intent(u8150u8680u7b94u8be6u60c5Activity.this,u8150u8680u7b94u6210u7ee9u5355Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fushipihao",bean.get腐蚀批号());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    private void initView(){
        user = PubConst.getUser(this);
        mListView = findViewById(R.id.lv_fushiboxiangqing);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        jihao = getIntent().getStringExtra("jihao");
        // Defaults to true when the extra is missing, so the parameter button is shown unless the
        // caller passes false.
        Boolean show = getIntent().getBooleanExtra("show",true);
        top_center.setText(jihao + "机生产详细结果");

        top_right = findViewById(R.id.top_right);
        if(show){
            top_right.setText("参数");
            top_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the visit first, then initData(String) resolves the machine to its
                    // device record and opens the next screen.
                    PubConst.saveAppVisit(u8150u8680u7b94u8be6u60c5Activity.this,"腐蚀生产","过程监测",jihao);
                    initData(jihao);
                }
            });
        }else {
            top_right.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * This String overload runs a device-record query and navigates away; the int overload with
     * the same name loads result pages instead.
     */
    private void initData(String jihao){
        // 转义单引号，防止SQL注入
        String safeJihao = jihao == null ? null : jihao.replace("'", "''");
        // Doubling each quote keeps the value inside the quoted literal, e.g. A'B becomes 'A''B'.
        // A null jihao is concatenated as the text null.
        String sql = "select "+
                "名称,使用部门,产品 ,使用人 "+
                "from hcbBase..设备档案 where 系统 = 名称 and 名称 = "+
                "'"+safeJihao+"' ";
        RxHttp.getInstance().getApi()
                .selectListObjectnew(sql)
                .compose(RxSchedulers.observableIO2Main(u8150u8680u7b94u8be6u60c5Activity.this))
                .subscribe(new ProgressObserver<List<u8bbeu5907u6863u6848Bean>>(u8150u8680u7b94u8be6u60c5Activity.this) {

                    @Override
                    public void onSuccess(List<u8bbeu5907u6863u6848Bean> list) {
                        // An empty result means no matching device row. When several rows match,
                        // only the first is used.
                        if(list.size()<1){
                            PubConst.showToast(u8150u8680u7b94u8be6u60c5Activity.this, "设备档案无该设备");
                        }else {
                            Intent intent = new Intent(u8150u8680u7b94u8be6u60c5Activity.this,u8fc7u7a0bu76d1u6d4bActivity.class);
                            intent.putExtra("show",false);
                            intent.putExtra("mac",list.get(0).get名称());
                            intent.putExtra("dept",list.get(0).get使用部门());
                            intent.putExtra("product",list.get(0).get产品());
                            intent.putExtra("users",list.get(0).get使用人());
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u8150u8680u7b94u8be6u60c5Activity.this, errorMsg);
                    }

                });
    }

    private boolean checkPermission(String equipment, String name, Integer powerLevel) {
        if(powerLevel >= 2000){
            return true;
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("equipmentName", equipment);
            String jsonData = PubConst.callWebService("getChargeByEquipment", params, handler);
            List<Map<String, String>> list = gson.fromJson(jsonData, new TypeToken<List<Map<String, String>>>(){}.getType());
            if(list != null && list.size() > 0){
                Map<String, String> map = list.get(0);
                String[] charge = map.get("使用人").split(" ");
                for (String chargeName : charge) {
                    if(name.equals(chargeName)){
                        return true;
                    }
                }
            }

        }
        return false;
    }

    // 下拉加载更多
    private List<u8150u8680u7b94u8be6u60c5Bean> initData(int num)
    {
        // LinkedHashMap keeps the parameters in insertion order, Mac then N.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("Mac", jihao);
        params.put("N", num);

        // The web-service call runs on a new thread each time; its result reaches the list only
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getFsSomeLatestScore", params, handler);
            }
        }).start();
        // Returns aList as it is now, before the request finishes. The callers here ignore the
        // value.
        return aList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判断数据是否加载完毕,对加载一更多更新状态
        if (last_index == total_index) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!isLoading) {
                    // Set before onLoad so that repeated idle events don't start overlapping
                    // requests. loadComplete clears it when the handler gets a reply.
                    isLoading = true;

                    loadmoreView.setVisibility(View.VISIBLE);
                    onLoad();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    // 具体的数据加载
    public void onLoad() {
        // Asks for a larger latest-N window instead of an offset (10, then 20, then 30), and each
        // reply replaces the whole list.
        num += 10;  // 每次加载10条数据
        initData(num);
    }

    // 加载完毕
    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;

        // Asks the framework to rebuild the options menu after each reply.
        invalidateOptionsMenu();
    }

}
