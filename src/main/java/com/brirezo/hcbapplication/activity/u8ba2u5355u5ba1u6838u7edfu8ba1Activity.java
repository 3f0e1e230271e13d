/*
 * Shows, for the logged-in user as reviewer, how many orders are in each status. initData sends
 * the user's 姓名 to selectOrderAuditStatistics, which answers with one map per status holding 状态
 * and 数量. Each map becomes one line in a plain ListView, and an empty answer shows a toast and
 * leaves the list blank.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单审核统计：由我审核（订单记录表.审核 = 我的姓名）的订单，按状态统计单数。
 */
public class u8ba2u5355u5ba1u6838u7edfu8ba1Activity extends AppCompatActivity {
    private ImageView top_left;
    private TextView top_center, top_right;
    private ListView mListView;
    /**
     * Loaded in onCreate before initData, which sends its 姓名 as the query parameter.
     */
    private u7528u6237Bean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanshenhetongji);
        user = PubConst.getUser(this);
        mListView = findViewById(R.id.lv_dingdanshenhetongji);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("订单审核统计");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        initData();
    }

    private void initData() {
        RxHttp.getInstance().getApi().selectOrderAuditStatistics(user.get姓名())
                .compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                    @Override
                    public void onSuccess(List<LinkedHashMap<String, Object>> aList) {
                        // An empty reply returns early, so no adapter is ever set and the list
                        // stays blank.
                        if (aList.size() < 1) {
                            PubConst.showToast(u8ba2u5355u5ba1u6838u7edfu8ba1Activity.this, "暂无订单");
                            return;
                        }
                        List<String> rows = new ArrayList<>();
                        for (LinkedHashMap<String, Object> map : aList) {
                            // 数量 is read through its string form as a Double and cut to an int, so
                            // a count decoded as 3.0 with 状态 待审核 becomes the line "待审核：3单".
                            rows.add(map.get("状态") + "：" + Double.valueOf(map.get("数量").toString()).intValue() + "单");
                        }
                        mListView.setAdapter(new ArrayAdapter<>(u8ba2u5355u5ba1u6838u7edfu8ba1Activity.this,
                                android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u8ba2u5355u5ba1u6838u7edfu8ba1Activity.this, errorMsg);
                    }
                });
    }
}
