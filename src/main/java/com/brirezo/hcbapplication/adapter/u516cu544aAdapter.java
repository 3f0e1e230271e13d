/*
 * BaseQuickAdapter that binds u5185u90e8u6c9fu901au8bb0u5f55Bean records into item_gonggao rows
 * with title, time, content and name views. The title depends on the record's 标题. The time is 发布日期
 * in the pattern yyyy-MM-dd HH:mm, and 内容 and 姓名 are copied straight across.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u516cu544aAdapter extends BaseQuickAdapter<u5185u90e8u6c9fu901au8bb0u5f55Bean, BaseViewHolder> {
    public u516cu544aAdapter(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> data1) {
        super(R.layout.item_gonggao, data1);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, u5185u90e8u6c9fu901au8bb0u5f55Bean Bean) {
        // The title is shown only when it contains "实况摘要"; other rows show the layout's "生产安排".
        // get标题() must be non-null.
        if(Bean.get标题().contains("实况摘要")){
            baseViewHolder.setText(R.id.title,Bean.get标题());
        }else {
            baseViewHolder.setText(R.id.title,"生产安排");
        }
        // A new SimpleDateFormat is built for each row. It uses the default time zone, and HH
        // gives the 24-hour clock, so a 3 pm time shows as 15.
        baseViewHolder.setText(R.id.time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Bean.get发布日期()));
        baseViewHolder.setText(R.id.content,Bean.get内容());
        baseViewHolder.setText(R.id.name,Bean.get姓名());
    }
}
