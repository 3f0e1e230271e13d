/*
 * Shows the fields of one risk record handed over by the previous screen. onCreate reads the
 * serializable "bean" extra and sets up the title bar with a back button. It then copies 设备, 风险类型,
 * 事件 and 影响 into their TextViews; nothing is loaded from the network.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u98ceu9669u8bc6u522bBean;
import com.brirezo.hcbapplication.R;

/**
 * 风险识别详情：风险设备列表中点击的一条风险
 */
public class u98ceu9669u8bc6u522bu8be6u60c5MainActivity extends AppCompatActivity {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxianxiangqing);
        // The extra must be present: a null bean makes the first getter call below throw.
        u98ceu9669u8bc6u522bBean bean = (u98ceu9669u8bc6u522bBean) getIntent().getSerializableExtra("bean");
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("风险详情");
        top_right = findViewById(R.id.top_right);
        // INVISIBLE hides the right-hand button while keeping its space in the bar.
        top_right.setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.设备)).setText(bean.get设备());
        ((TextView) findViewById(R.id.风险类型)).setText(bean.get风险类型());
        ((TextView) findViewById(R.id.事件)).setText(bean.get事件());
        ((TextView) findViewById(R.id.影响)).setText(bean.get影响());
    }
}
