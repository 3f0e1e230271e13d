/*
 * Shows a vehicle-use record detail screen. The applicant name from the stored user and the
 * current time go into the first two fields, and the other inputs are looked up but keep the
 * layout's content. The back arrow leaves through onBackPressed, the right header view is hidden,
 * and this activity also listens for taps on 删除记录.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.text.SimpleDateFormat;
import java.util.Date;

public class u8f66u8f86u8c03u5ea6_u8be6u60c5Activity extends AppCompatActivity implements View.OnClickListener {
    private u7528u6237Bean user;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    private EditText 申请人,申请时间,重量,体积,申请所在地,发布范围,内容;
    private TextView 删除记录;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheliangdiaodu_xiangqing);
        initView();
    }

    private void initView(){
        // Loaded first because 申请人 is filled from the user's 姓名 below.
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        top_center = findViewById(R.id.top_center);
        top_center.setText("用车记录详情");

        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        申请人 = findViewById(R.id.申请人);
        申请人.setText(user.get姓名());

        申请时间 = findViewById(R.id.申请时间);
        // The time shown is the device's current time when the screen is created, formatted as
        // yyyy-MM-dd HH:mm:ss.
        申请时间.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date()));


        申请人 = findViewById(R.id.申请人);
        申请时间 = findViewById(R.id.申请时间);
        重量 = findViewById(R.id.重量);
        体积 = findViewById(R.id.体积);
        申请所在地 = findViewById(R.id.申请所在地);
        发布范围 = findViewById(R.id.发布范围);
        内容 = findViewById(R.id.内容);

        删除记录 = findViewById(R.id.删除记录);
        删除记录.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only 删除记录 is registered with this listener, so it is the only view ID this switch can
        // receive.
        switch (v.getId()) {
            case R.id.删除记录:
                break;
        }
    }
}
