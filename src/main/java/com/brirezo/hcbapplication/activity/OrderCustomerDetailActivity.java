/*
 * Loads one customer row, found by the full name in the "客户全称" intent extra, and shows eleven of
 * its columns in EditTexts. Saving writes back only 地址, 账号, 税号 and 备注, keyed by the row's ID. ID
 * stays null until the load succeeds, and saveOne refuses to send anything before then. The other
 * fields are filled for display, and edits to them are never written. Both the read and the update
 * are raw SQL strings sent through RxHttp, with the outcome reported as a toast.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;

public class OrderCustomerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The row key, taken from the ID column. It is null until initData succeeds and becomes the
     * WHERE value in saveOne.
     */
    private Double ID;
    private Gson gson = new Gson();
    private u7528u6237Bean user;
    private TextView top_center;
    private ImageView top_left;
    private TextView top_right;
    private EditText 客户全称;
    private EditText 客户简称;
    private EditText 地址;
    private EditText 税号;
    private EditText 账号;
    private EditText 业务员;
    private EditText 销售总额;
    private EditText 利润总额;
    private EditText 应收款余额;
    private EditText 预付款余额;
    private EditText 备注;
    private TextView 保存;
    private String s客户全称;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdankehuxiangqing);
        initView();
        // initView must come first, because initData reads s客户全称 and fills the views that initView
        // looks up.
        initData();
    }

    private void initView() {
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = findViewById(R.id.top_center);
        top_center.setText("客户信息详情");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        客户全称 = findViewById(R.id.客户全称);
        客户简称 = findViewById(R.id.客户简称);
        地址 = findViewById(R.id.地址);
        税号 = findViewById(R.id.税号);
        账号 = findViewById(R.id.账号);
        业务员 = findViewById(R.id.业务员);
        销售总额 = findViewById(R.id.销售总额);
        利润总额 = findViewById(R.id.利润总额);
        应收款余额 = findViewById(R.id.应收款余额);
        预付款余额 = findViewById(R.id.预付款余额);
        备注 = findViewById(R.id.备注);
        保存 = findViewById(R.id.保存);
        保存.setOnClickListener(this);
        s客户全称 = getIntent().getStringExtra("客户全称");

    }
    private void initData() {
        // A missing extra becomes the text "null" via String.valueOf, which matches no customer.
        // Single quotes are doubled so the name stays inside the literal.
        String sql = "SELECT * FROM HcbStorage..客户信息表 where 客户全称 = '"
                + String.valueOf(s客户全称).replace("'", "''") + "'";
        RxHttp.getInstance().getApi().selectObject(sql)
                .compose(RxSchedulers.<LinkedHashMap<String, Object>>observableIO2Main(this))
                .subscribe(new ProgressObserver<LinkedHashMap<String, Object>>(this) {

                    @Override
                    public void onSuccess(LinkedHashMap<String, Object> aMap) {
                        // Parsing the value's text accepts the ID whether it arrives as a number
                        // or a string, e.g. "12" or "12.0" both give 12.0.
                        ID = Double.parseDouble(aMap.get("ID").toString());
                        // A null column is shown as an empty field rather than the text "null";
                        // every field below follows the same rule.
                        客户全称.setText(aMap.get("客户全称") == null ? "" : aMap.get("客户全称").toString());
                        客户简称.setText(aMap.get("客户简称") == null ? "" : aMap.get("客户简称").toString());
                        地址.setText(aMap.get("地址") == null ? "" : aMap.get("地址").toString());
                        税号.setText(aMap.get("税号") == null ? "" : aMap.get("税号").toString());
                        账号.setText(aMap.get("账号") == null ? "" : aMap.get("账号").toString());
                        业务员.setText(aMap.get("业务员") == null ? "" : aMap.get("业务员").toString());
                        // Totals are shown as the text of whatever object the map holds, e.g. a
                        // Double 1500.0 appears as "1500.0".
                        销售总额.setText(aMap.get("销售总额") == null ? "" : aMap.get("销售总额").toString());
                        利润总额.setText(aMap.get("利润总额") == null ? "" : aMap.get("利润总额").toString());
                        应收款余额.setText(aMap.get("应收款余额") == null ? "" : aMap.get("应收款余额").toString());
                        预付款余额.setText(aMap.get("预付款余额") == null ? "" : aMap.get("预付款余额").toString());
                        备注.setText(aMap.get("备注") == null ? "" : aMap.get("备注").toString());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(OrderCustomerDetailActivity.this, errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.保存:
                saveOne();
                break;
        }
    }

    private void saveOne() {
        // This blocks a save before the load has finished, or after it failed, when there is no
        // row key to update.
        if (ID == null) {
            PubConst.showToast(this, "暂无数据");
            return;
        }
        // Only these four columns are updated. ID.intValue() drops the fraction, so 12.0 becomes
        // WHERE ID = 12.
        String sql = "update HcbStorage..客户信息表 set 地址 = '" + 地址.getText().toString().replace("'", "''")
                + "', 账号 = '" + 账号.getText().toString().replace("'", "''")
                + "', 税号 = '" + 税号.getText().toString().replace("'", "''")
                + "', 备注 = '" + 备注.getText().toString().replace("'", "''") + "' where ID = " + ID.intValue();
        RxHttp.getInstance().getApi().update(sql)
                .compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                               @Override
                               public void onSuccess(Integer integer) {
                                   PubConst.showToast(OrderCustomerDetailActivity.this, "保存成功");
                               }

                               @Override
                               public void onFailure(Throwable e, String errorMsg) {
                                   PubConst.showToast(OrderCustomerDetailActivity.this, errorMsg);
                               }
                           });
    }

    /**
     * Posts aBean through RxHttp; on success it shows a toast and closes this activity, and on
     * failure it shows the error.
     */
    private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean aBean) {
        RxHttp.getInstance().getApi().insertAlarm(aBean)
                .compose(RxSchedulers.<String>observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String flag) {
                        PubConst.showToast(OrderCustomerDetailActivity.this, "发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(OrderCustomerDetailActivity.this, errorMsg);
                    }
                });
    }
}
