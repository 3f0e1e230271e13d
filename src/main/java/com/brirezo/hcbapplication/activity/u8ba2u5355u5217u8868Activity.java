/*
 * Lists the signed-in user's orders for one customer and opens order screens from that list. The
 * customer comes from the "客户全称" intent extra and the salesperson from the stored user, both set
 * in initView before onCreate builds a SQL query, which initData sends through RxHttp and receives
 * as rows of maps keyed by column name. Tapping a row opens the detail screen with that row's ID,
 * and the title bar's right button opens the new-order screen for the same customer. The scroll
 * callbacks track the last visible position to drive a load-more step that rebuilds or refreshes
 * the adapter from the same list.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u8ba2u5355u5217u8868Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;
import java.util.List;

public class u8ba2u5355u5217u8868Activity extends AppCompatActivity implements AbsListView.OnScrollListener {

    private TextView top_center;
    private TextView top_right;
    private ImageView top_left;
    private Gson gson = new Gson();
    private LayoutInflater inflater;
    private ListView mListView;
    public u8ba2u5355u5217u8868Adapter adapter;
    /**
     * Holds the server rows in the order returned; row clicks index it directly by position, so it
     * must stay in step with what the adapter shows.
     */
    private List<LinkedHashMap<String, Object>> aList = null;
    private String m客户全称;
    private View loadmoreView;   //加载布局
    public boolean isLoading = false;
    public int last_index;
    public int total_index;    //总数量
    /**
     * Grows by 10 on each onLoad, e.g. 20 → 30 → 40.
     */
    public int num = 20;
    private u7528u6237Bean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanliebiao);
        initView();
        // initView must run first because it sets the user and m客户全称 that this query embeds. Only
        // orders in the states 待审核 and 不同意 are listed, newest 输入时间 first.
        String sql = "select ID,规格,电压规格,比容上限,比容下限,厚度规格 from HcbStorage..订单记录表 where 业务员 = '"+escapeSql(user.get姓名())+"' and 客户 = '"+escapeSql(m客户全称)+"' and 状态 in ('待审核','不同意') order by 输入时间 desc";
        initData(sql);
    }

    //转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its '...' literal, e.g. O'Neil
        // becomes O''Neil. A null value returns null, which string concatenation then writes as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }

    private void initView(){
        user = PubConst.getUser(this);
        m客户全称 = getIntent().getStringExtra("客户全称");  //用来查询该客户的订单
        mListView = findViewById(R.id.lv_dingdanliebiao);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("订单列表");
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setText("新订单");
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(u8ba2u5355u5217u8868Activity.this, u8ba2u5355u65b0u589eActivity.class);
                intent.putExtra("客户全称",m客户全称);
                startActivity(intent);
            }
        });
    }

    private void initData(String sql){
        RxHttp.getInstance().getApi()
                .selectListObject(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(
                        new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                            public void onSuccess(List<LinkedHashMap<String, Object>> result){
                                aList = result;
                                // An empty result shows a toast and leaves no adapter set, so the
                                // list stays empty and rows cannot be clicked.
                                if (aList.size() < 1){
                                    PubConst.showToast(u8ba2u5355u5217u8868Activity.this,"暂无订单");
                                    return;
                                }
                                adapter = new u8ba2u5355u5217u8868Adapter(u8ba2u5355u5217u8868Activity.this,R.layout.item_dingdanliebiao, aList);
                                mListView.setAdapter(adapter);
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        LinkedHashMap<String, Object> data = aList.get(position);  //linkedHashMap对象
                                        Intent intent = new Intent(u8ba2u5355u5217u8868Activity.this,u8ba2u5355u8be6u60c5Activity.class);
                                        // Every row needs a non-null ID column, since toString is
                                        // called on it directly.
                                        intent.putExtra("ID",data.get("ID").toString());
                                        startActivity(intent);
                                    }
                                });
                            }
                            public void onFailure(Throwable e, String errorMsg) {
                                PubConst.showToast(u8ba2u5355u5217u8868Activity.this, errorMsg);
                            }
                        });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads more only when the last visible item is the last item and scrolling has stopped;
        // isLoading blocks a second trigger until loadComplete clears it.
        if(last_index == total_index && scrollState == SCROLL_STATE_IDLE){
            if(!isLoading) {
                isLoading = true;
                loadmoreView.setVisibility(View.VISIBLE);
                onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last_index is one past the last visible position, so it equals totalItemCount exactly
        // when the final row is on screen, e.g. first 15 plus 5 visible gives 20 of 20.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    public void onLoad() {
        num += 10;
        // Builds the adapter if initData never set one, as after an empty or failed load;
        // otherwise pushes the same aList into the existing adapter.
        if (adapter == null) {
            adapter = new u8ba2u5355u5217u8868Adapter(this,R.layout.item_zongpaikou, aList);
            //设置适配器
            mListView.setAdapter(adapter);
        } else {
            adapter.updateView(aList);
        }
        loadComplete();
    }

    public void loadComplete() {
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        // Asks the system to rebuild the options menu once loading has finished.
        invalidateOptionsMenu();
    }

}
