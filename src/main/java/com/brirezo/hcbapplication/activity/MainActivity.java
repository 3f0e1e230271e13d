/*
 * Builds the home screen: fragments and titles are added in matching order to two lists, handed to
 * one adapter and linked to a TabLayout through the ViewPager. After the pages are set, it starts
 * location and shows a BirthdayPopup when the user's 出生日期 month and day equal today's.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u751fu4ea7u7ba1u7406Adapter;
import com.brirezo.hcbapplication.fragment.u4ed3u5e93u7ba1u7406Fragment;
import com.brirezo.hcbapplication.fragment.u5de5u5382u5b9eu51b5Fragment;
import com.brirezo.hcbapplication.fragment.u65e5u5e38u4efbu52a1Fragment;
import com.brirezo.hcbapplication.fragment.u8ba2u9605u4fe1u606fFragment;
import com.brirezo.hcbapplication.fragment.u8f66u8f86u8c03u5ea6Fragment;
import com.brirezo.hcbapplication.fragment.u8fc7u7a0bu76d1u6d4bFragment;
import com.brirezo.hcbapplication.umeng.LocationHelper;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.widget.BirthdayPopup;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面：工厂实况、过程监测、仓库管理、订阅信息、日常任务、车辆调度 六个标签页
 */
public class MainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragments and titles are parallel lists: index i of one belongs to index i of the other, so
     * adding a tab means adding to both at the same point.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = findViewById(R.id.my_tablayout);
        viewPager = findViewById(R.id.my_viewpager);

        fragments.add(new u5de5u5382u5b9eu51b5Fragment());
        titles.add("工厂实况");
        fragments.add(new u8fc7u7a0bu76d1u6d4bFragment());
        titles.add("过程监测");
        fragments.add(new u4ed3u5e93u7ba1u7406Fragment());
        titles.add("仓库管理");
        fragments.add(new u8ba2u9605u4fe1u606fFragment());
        titles.add("订阅信息");
        fragments.add(new u65e5u5e38u4efbu52a1Fragment());
        titles.add("日常任务");
        fragments.add(new u8f66u8f86u8c03u5ea6Fragment());
        titles.add("车辆调度");

        viewPager.setAdapter(new u751fu4ea7u7ba1u7406Adapter(getSupportFragmentManager(), this, fragments, titles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set before this call.
        tabLayout.setupWithViewPager(viewPager);

        // 定位（首次定位记录"主界面/登录"访问），当天生日的用户弹出生日祝福
        try {
            // Constructed only for its side effects; the object is not kept, and any exception is
            // printed and ignored so the screen still opens.
            new LocationHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        u7528u6237Bean user = PubConst.getUser(this);
        // substring(5, 10) keeps characters 5 to 9, which in a yyyy-MM-dd value are MM-dd,
        // compared with today's MM-dd in the device time zone; a value shorter than 10 characters
        // throws StringIndexOutOfBoundsException, and a null value skips the popup.
        if (user.get出生日期() != null
                && user.get出生日期().substring(5, 10).equals(new SimpleDateFormat("MM-dd").format(new Date()))) {
            new BirthdayPopup(this, user).showPopupWindow();
        }
    }
}
