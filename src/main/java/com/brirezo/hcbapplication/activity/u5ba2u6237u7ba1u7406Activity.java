/*
 * Shows the customers assigned to the signed-in salesperson as a tappable list. onCreate sets up
 * the header, loads the user, then runs one query whose results are bound to the ListView when
 * they arrive. Tapping a row, or the header's right button, only shows a toast.
 */
package com.brirezo.hcbapplication.activity;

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

public class u5ba2u6237u7ba1u7406Activity extends AppCompatActivity {

    public u65b0u8ba2u5355u8f93u5165Adapter adapter;
    private ListView mListView;
    /**
     * Stays null until the query returns. Row taps index into it by position, which works because
     * the adapter is built from this same list.
     */
    private List<Object> aList = null;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private Gson gson = new Gson();
    private u7528u6237Bean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdankehu);
        // initView has to run first: it assigns top_right and mListView, which the listener below
        // and the query callback both use.
        initView();
        // Loaded before initData because the query filters customers by this user's name.
        user = PubConst.getUser(this);
        initData();
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PubConst.showToast(u5ba2u6237u7ba1u7406Activity.this, "新客户");
            }
        });
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_dingdankehu);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("客户列表");
        top_right = findViewById(R.id.top_right);
    }

    private void initData() {
        // 单引号转义，防止SQL注入
        String sql = "select 客户全称 from HcbStorage..客户信息表 where 业务员 = '" + String.valueOf(user.get姓名()).replace("'", "''") + "' order by 客户全称 ";
        // One object comes back per row, here each customer's full name, already sorted by the
        // query.
        RxHttp.getInstance().getApi().selectListString(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<Object>>(this) {
                    @Override
                    public void onSuccess(List<Object> result) {
                        aList = result;
                        // An empty result leaves the list with no adapter and no click listener,
                        // and no message is shown.
                        if (aList.size() < 1) return;
                        adapter = new u65b0u8ba2u5355u8f93u5165Adapter(u5ba2u6237u7ba1u7406Activity.this, R.layout.item_shipinjiankong_bumen, aList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                Object bean = aList.get(position);
                                PubConst.showToast(u5ba2u6237u7ba1u7406Activity.this, bean.toString());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u5ba2u6237u7ba1u7406Activity.this, msg);
                    }
                });


    }

}
