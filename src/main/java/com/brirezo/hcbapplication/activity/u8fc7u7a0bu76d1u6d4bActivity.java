/*
 * Shows one machine's monitoring screen. init reads the machine number and other values from the
 * launching Intent, puts the machine number in the title bar, and fills a ViewPager with three
 * monitoring fragments whose tab titles come from a list built alongside them. When the "show"
 * extra is true, the right-hand title button opens a production detail screen chosen by the
 * machine number's prefix, and passes false for "show" to that screen. The public getters hand the
 * stored extras to other code once init has run.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u751fu4ea7u7ba1u7406Adapter;
import com.brirezo.hcbapplication.fragment.ManualMonitorFragment;
import com.brirezo.hcbapplication.fragment.u4ebau5de5u76d1u6d4bFragment;
import com.brirezo.hcbapplication.fragment.u5728u7ebfu76d1u63a7Fragment;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产§过程检查-主界面
 */
public class u8fc7u7a0bu76d1u6d4bActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList();
    private u751fu4ea7u7ba1u7406Adapter pagerAdapter;

    //机号
    private String mac;
    private String dept;
    private String product;
    private String users;


    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengchanguanli);
        init();
    }

    private void init() {
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);

        // getStringExtra returns null for any extra the caller did not put, so mac, dept, product
        // and users, and the getters below, may be null.
        mac = getIntent().getStringExtra("mac");
        dept = getIntent().getStringExtra("dept");
        product = getIntent().getStringExtra("product");
        users = getIntent().getStringExtra("users");
        // Defaults to true, so a caller that omits "show" still gets the production button.
        boolean showList = getIntent().getBooleanExtra("show", true);

        top_center.setText(mac);


        top_right = findViewById(R.id.top_right);
        if (showList) {
            top_right.setText("生产");
            top_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Branch choice by example: "EH05" opens the first detail screen. "L01" or
                    // "F12" opens the second because each starts with L or F and is exactly three
                    // characters. "L012" fails the length test and falls through to the toast.
                    if (mac.startsWith("EH")) {
                        PubConst.saveAppVisit(u8fc7u7a0bu76d1u6d4bActivity.this, "工厂实况", "腐蚀生产", mac);
                        intent = new Intent(u8fc7u7a0bu76d1u6d4bActivity.this, u8150u8680u7b94u8be6u60c5Activity.class);
                    } else if ((mac.startsWith("L") || mac.startsWith("F")) && mac.length() == 3) {
                        PubConst.saveAppVisit(u8fc7u7a0bu76d1u6d4bActivity.this, "工厂实况", "化成生产", mac);
                        intent = new Intent(u8fc7u7a0bu76d1u6d4bActivity.this, u5316u6210u7b94u8be6u60c5Activity.class);
                    } else {
                        PubConst.showToast(u8fc7u7a0bu76d1u6d4bActivity.this, "暂无生产数据");
                        // Returning here keeps the null intent from reaching the putExtra calls
                        // below.
                        return;
                    }
                    //生产
                    Bundle bundle = new Bundle();
                    // The machine number goes under "jihao" in a Bundle, while "show" is set
                    // directly on the Intent. putExtras merges both, and since the keys differ
                    // neither overwrites the other.
                    bundle.putString("jihao", mac);
                    intent.putExtra("show", false);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

        } else {
            top_right.setVisibility(View.INVISIBLE);
        }

        tabLayout = findViewById(R.id.my_tablayout);
        viewPager = findViewById(R.id.my_viewpager);


        // Fragments and titles are added in the same order, so position 0 pairs the first fragment
        // with "化学分析", and so on. Reordering one list without the other mislabels the tabs.
        fragments.add(new u4ebau5de5u76d1u6d4bFragment());
        fragments.add(new u5728u7ebfu76d1u63a7Fragment());
        fragments.add(new ManualMonitorFragment());

        titles.add("化学分析");
        titles.add("在线监控");
        titles.add("人工监控");

        pagerAdapter = new u751fu4ea7u7ba1u7406Adapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager so that tab taps and page swipes follow each other.
        tabLayout.setupWithViewPager(viewPager);
    }

    public String getMac() {
        return mac;
    }

    public String getProduct() {
        return product;
    }

    public String getDept() {
        return dept;
    }

    public String getUsers() {
        return users;
    }

}
