/*
 * Pager adapter whose pages come from a caller-supplied fragment list, each titled from a parallel
 * list at the same index.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout + ViewPager 的页面：第 i 个 fragment 显示在第 i 个标题下
 */
public class u751fu4ea7u7ba1u7406Adapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<String> titles;

    public u751fu4ea7u7ba1u7406Adapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, List<String> titles) {
        // With this behavior only the visible fragment reaches the resumed state; the others are
        // held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
