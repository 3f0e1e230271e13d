/*
 * Lists the customers whose 业务员 column equals the logged-in user's 姓名 and opens a follow-up screen
 * for the one tapped. The "from" intent extra drives three choices: the title, whether the add
 * button in the top bar is shown, and which activity a tap opens. initView must run before
 * initData, because the query reads user and the result handler reads mListView and from. The
 * query is a raw SQL string sent through RxHttp. Its ProgressObserver either fills the list or
 * shows the error as a toast.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u65b0u8ba2u5355u8f93u5165Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class OrderCustomerActivity extends AppCompatActivity {

    private ListView mListView;
    public u65b0u8ba2u5355u8f93u5165Adapter adapter;
    /**
     * Holds the most recent successful result and stays null until the first one arrives; each
     * successful load replaces it.
     */
    private List<Object> aList = null;

    private Gson gson = new Gson();
    private u7528u6237Bean user;
    /**
     * Compared only with the literals "客户管理" and "订单输入", so a missing extra (null) never throws
     * and just keeps the default title and visible add button.
     */
    private String from;
    private TextView top_center;
    private ImageView top_left;
    private TextView top_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdankehu);
        // This order matters: initData builds its query from user, which initView sets.
        initView();
        initData();
    }

    private void initView(){
        user = PubConst.getUser(this);
        from = getIntent().getStringExtra("from");
        mListView = findViewById(R.id.lv_dingdankehu);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderCustomerActivity.this.onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("客户列表");
        top_right = findViewById(R.id.top_right);
        // Opened from "订单输入", the screen is for choosing a customer, so adding one is hidden and
        // the title changes.
        if("订单输入".equals(from)){
            top_right.setVisibility(View.INVISIBLE);
            top_center.setText("订单客户列表");
        }
        // The listener is set in every case, but an INVISIBLE view gets no taps, so it only acts
        // when top_right is shown.
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderCustomerActivity.this,OrderCustomerAddActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Doubling single quotes keeps the name inside the SQL literal, e.g. O'Neil becomes
        // 'O''Neil'. String.valueOf turns a null 姓名 into the text "null" instead of throwing.
        String sql = "select 客户全称 from HcbStorage..客户信息表 where 业务员 = '"
                + String.valueOf(user.get姓名()).replace("'", "''") + "' order by 客户全称 ";
        RxHttp.getInstance().getApi().selectListString(sql)
                .compose(RxSchedulers.<List<Object>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<Object>>(this) {
                    @Override
                    public void onSuccess(List<Object> aList) {
                        OrderCustomerActivity.this.aList = aList;
                        // An empty result returns before any adapter or click listener is set, so
                        // the list stays blank and no error is shown.
                        if(OrderCustomerActivity.this.aList.size() < 1) {
                            return;
                        }
                        // The adapter and the click handler share one list object, so a row
                        // position indexes straight into the fetched names.
                        adapter = new u65b0u8ba2u5355u8f93u5165Adapter(OrderCustomerActivity.this, R.layout.item_shipinjiankong_bumen, aList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Object o = aList.get(position);
                                Intent intent = null;
                                if("客户管理".equals(from)) {
                                    intent = new Intent(OrderCustomerActivity.this, OrderCustomerDetailActivity.class);
                                }else if("订单输入".equals(from)){
                                    intent = new Intent(OrderCustomerActivity.this, u8ba2u5355u5217u8868Activity.class);
                                }

                                // The row's text is passed as the full customer name;
                                // OrderCustomerDetailActivity uses it as the key in its WHERE
                                // clause.
                                intent.putExtra("客户全称", o.toString());

                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the list keeps whatever it showed before; only the message is
                        // reported.
                        PubConst.showToast(OrderCustomerActivity.this, errorMsg);
                    }

                });
    }

}
