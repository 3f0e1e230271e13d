/*
 * Collects a new customer's fields, checks that the two name fields are filled, and inserts one
 * row into 客户信息表 with a raw SQL INSERT sent through RxHttp. 业务员 is pre-filled from the logged-in
 * user. A single onClick handles both the back arrow and the save button by view id. A successful
 * insert only shows a toast and leaves the form as it was.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderCustomerAddActivity extends AppCompatActivity implements View.OnClickListener {

    private Map<String, Integer> mapTime;
    private Double ID;
    private List<u7528u6237> selectedUser = new ArrayList<u7528u6237>();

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
    private EditText 备注;
    private TextView 保存;
    private String s客户全称;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdankehuxinzeng);
        initView();
    }

    private void initView() {
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = findViewById(R.id.top_center);
        top_center.setText("新增客户");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        客户全称 = findViewById(R.id.客户全称);
        客户简称 = findViewById(R.id.客户简称);
        地址 = findViewById(R.id.地址);
        税号 = findViewById(R.id.税号);
        账号 = findViewById(R.id.账号);
        业务员 = findViewById(R.id.业务员);
        // Pre-filling with the user's 姓名 makes the new customer match OrderCustomerActivity's
        // filter on 业务员. The field stays editable, and a changed value keeps the row out of this
        // user's list.
        业务员.setText(user.get姓名());
        备注 = findViewById(R.id.备注);
        保存 = findViewById(R.id.保存);
        保存.setOnClickListener(this);
        s客户全称 = getIntent().getStringExtra("客户全称");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.保存:
                // Trimming applies only to this check; insertOne sends the untrimmed text, so "
                // abc " passes and is stored with its spaces.
                if(TextUtils.isEmpty(客户全称.getText().toString().trim())){
                    PubConst.showToast(this, "客户全称不能为空");
                    return;
                }
                if(TextUtils.isEmpty(客户简称.getText().toString().trim())){
                    PubConst.showToast(this, "客户简称不能为空");
                    return;
                }
                // The other five fields may be blank and are then inserted as empty strings ''.
                insertOne();
                break;
        }
    }
    private void insertOne() {
        // Each value has its single quotes doubled and is wrapped in quotes. The values must stay
        // in the same order as the column list, since they match by position.
        String sql = "insert HcbStorage..客户信息表 (客户全称,客户简称,地址,税号,账号,业务员,备注) " +
                "values ('" + 客户全称.getText().toString().replace("'", "''") + "', '"
                + 客户简称.getText().toString().replace("'", "''") + "', '"
                + 地址.getText().toString().replace("'", "''") + "', '"
                + 税号.getText().toString().replace("'", "''") + "', '"
                + 账号.getText().toString().replace("'", "''") + "', '"
                + 业务员.getText().toString().replace("'", "''") + "', '"
                + 备注.getText().toString().replace("'", "''") + "')";
        RxHttp.getInstance().getApi().insert(sql)
                .compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                    // The form is neither cleared nor closed, so tapping 保存 again sends the same
                    // insert a second time.
                    @Override
                    public void onSuccess(Integer o) {
                        PubConst.showToast(OrderCustomerAddActivity.this, "新增客户成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(OrderCustomerAddActivity.this, errorMsg);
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
                        PubConst.showToast(OrderCustomerAddActivity.this, "发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(OrderCustomerAddActivity.this, errorMsg);
                    }
                });
    }
}
