/*
 * Rewrites the incoming bean before the parent screen builds itself, then changes the title once
 * the parent has set up the layout.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;

/**
 * 班组修改: the group's author edits its 标题 and 内容 in 我的发布修改's form (same checks and update).
 */
public class u73edu7ec4u4feeu6539Activity extends u6211u7684u53d1u5e03u4feeu6539Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 我的班组's query gives the group's own 姓名/发布日期 as 原姓名/原日期 (姓名/发布日期 are its latest reply's)
        u5185u90e8u6c9fu901au8bb0u5f55Bean bean = (u5185u90e8u6c9fu901au8bb0u5f55Bean) getIntent().getSerializableExtra("bean");
        // Done before super.onCreate, so anything the parent reads from the "bean" extra already
        // sees the group's own 姓名 and 发布日期.
        bean.set姓名(bean.get原姓名());
        bean.set发布日期(bean.get原日期());
        // Stored back under the same key, so a later getIntent read returns the edited bean and
        // not the original extra.
        getIntent().putExtra("bean", bean);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.top_center)).setText("班组修改");
    }
}
