package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Temporary: the build (AARs, aapt's R and resources, Robolectric) works before any app screen is in it. */
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    public static class TabsActivity extends AppCompatActivity {
        TabLayout tabs;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            tabs = new TabLayout(this);
            ViewPager pager = new ViewPager(this);
            pager.setId(1);
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            root.addView(tabs);
            root.addView(pager);
            root.addView(list);
            setContentView(root);
            tabs.addTab(tabs.newTab().setText(R.string.app_name));
        }
    }

    @Test
    public void activityWithTabsStarts() {
        TabsActivity a = Robolectric.buildActivity(TabsActivity.class).setup().get();
        assertEquals("HcbApplication", a.getString(R.string.app_name));
        assertEquals("HcbApplication", a.tabs.getTabAt(0).getText().toString());
    }
}
