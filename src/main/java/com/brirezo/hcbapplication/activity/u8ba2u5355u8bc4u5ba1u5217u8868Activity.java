/*
 * Lists the orders waiting for the current user's review and opens one when tapped. onCreate
 * builds a SQL select for orders in 评审中 that have no 批准时间 and whose 评审成员 contains the user's 姓名,
 * and initData sends it to selectListObject. Each row map feeds the adapter, and a tap passes that
 * row's ID to the detail screen. The OnScrollListener methods record the last visible position.
 * When the list rests at its end, they raise num and rebuild or refresh the adapter from the same
 * aList, guarded by isLoading.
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
import com.brirezo.hcbapplication.adapter.u8ba2u5355u8bc4u5ba1u5217u8868Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;
import java.util.List;

public class u8ba2u5355u8bc4u5ba1u5217u8868Activity extends AppCompatActivity implements AbsListView.OnScrollListener {
    private TextView top_center, top_right;
    private ImageView top_left;
    private u7528u6237Bean user;

    private ListView mListView;
    /**
     * Server rows, each a map from column name to value; null until the first reply, and the click
     * listener reads tapped positions from it.
     */
    private List<LinkedHashMap<String, Object>> aList = null;
    public u8ba2u5355u8bc4u5ba1u5217u8868Adapter adapter;

    private LayoutInflater inflater;
    private View loadmoreView;

    /**
     * Set by onScroll to one past the last visible row and to the total row count, so equal values
     * mean the end of the list is on screen; for example, rows 10 to 19 visible out of 20 gives 10
     * + 10 = 20 against 20.
     */
    public int last_index, total_index;
    /**
     * Guards against starting a second load while one is running; loadComplete clears it.
     */
    public boolean isLoading = false;

    /**
     * Starts at 20 and grows by 10 on each onLoad call.
     */
    public int num = 20;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {//我要评审
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanpingshenliebiao);

        // initView must run first because it loads user, whose 姓名 is put into the query string
        // built next.
        initView();

        //获取待评审订单
        initData("select ID,规格,单价,数量,交货日期 from HcbStorage..订单记录表 where 状态 = '评审中' and 批准时间 is null and 评审成员 like '%" + user.get姓名() + "%' order by 输入时间 desc");
    }

    private void initView() {
        user = PubConst.getUser(this);

        mListView = (ListView) findViewById(R.id.lv_dingdanpingshenliebiao);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("待评审订单列表");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setText("");
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The right item gets empty text and a listener that does nothing, and is then hidden, so
        // it shows nothing and takes no action.
        top_right.setVisibility(View.INVISIBLE);
    }

    private void initData(String sql) {
        RxHttp.getInstance().getApi().selectListObject(
                sql

        ).compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                    
                    @Override
                    public void onSuccess(List<LinkedHashMap<String, Object>> entity) {
                        aList = entity;

                        // An empty reply only shows a toast; no adapter or click listener is set,
                        // so the list stays blank.
                        if (aList.size() < 1) {
                            PubConst.showToast(u8ba2u5355u8bc4u5ba1u5217u8868Activity.this,"暂无订单评审");
                        } else {
                            adapter = new u8ba2u5355u8bc4u5ba1u5217u8868Adapter(u8ba2u5355u8bc4u5ba1u5217u8868Activity.this, R.layout.item_dingdanpingshenliebiao, aList);
                            mListView.setAdapter(adapter);

                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    LinkedHashMap<String, Object> result = aList.get(position);
                                    //跳转页面
                                    Intent intent = new Intent(u8ba2u5355u8bc4u5ba1u5217u8868Activity.this, u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.class);
                                    // Only the row's ID is passed on, converted with toString, so
                                    // every row needs a non-null ID column; the select always
                                    // includes that column.
                                    intent.putExtra("ID", result.get("ID").toString());
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        PubConst.showToast(u8ba2u5355u8bc4u5ba1u5217u8868Activity.this,msg);
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // A load starts only when the last row is visible and scrolling has stopped, and isLoading
        // keeps a second load from starting until loadComplete runs.
        if(last_index == total_index && scrollState == SCROLL_STATE_IDLE){
            if (!isLoading){
                isLoading = true;

                loadmoreView.setVisibility(View.VISIBLE);
                onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        last_index = firstVisibleItem+visibleItemCount;
        total_index = totalItemCount;
    }

    public void onLoad() {
        // No new rows are fetched here; the adapter is rebuilt or refreshed from the aList already
        // held.
        num = num+ 10;

        if (adapter==null) {
            adapter = new u8ba2u5355u8bc4u5ba1u5217u8868Adapter(this,R.layout.item_zongpaikou,aList);
            mListView.setAdapter(adapter);
        }else {
            adapter.updateView(aList);
        }

        loadComplete();
    }

    public void loadComplete() {
        // Hides the footer again and clears isLoading so that the next rest at the bottom can
        // trigger onLoad.
        loadmoreView.setVisibility(View.GONE);
        isLoading = false;
        invalidateOptionsMenu();
    }
}
