/*
 * Binds internal-communication records into item_banzu rows through BaseQuickAdapter, which calls
 * convert once per bound item. Each row gets a title, a time in yyyy-MM-dd HH:mm and a name. When
 * a primary date or name field is null, the matching 原-prefixed field is used instead.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u73edu7ec4Adapter extends BaseQuickAdapter<u5185u90e8u6c9fu901au8bb0u5f55Bean,BaseViewHolder>{

    public u73edu7ec4Adapter(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> list) {
        // The layout id is fixed here, so every row uses item_banzu.
        super(R.layout.item_banzu, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, u5185u90e8u6c9fu901au8bb0u5f55Bean u) {
        holder.setText(R.id.title,u.get标题());
        // 发布日期 wins when present, and 原日期 is used only when it is null. If both are null, the time
        // view is not written at all.
        if (u.get发布日期() != null){
            // A new formatter is created per call because SimpleDateFormat holds mutable state.
            // The pattern drops seconds.
            SimpleDateFormat newsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//选择发布日期格式
            holder.setText(R.id.time,newsdf.format(u.get发布日期()));//设置发布日期
        }
        else if(u.get原日期() != null){
            SimpleDateFormat oldsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//选择原日期格式
            holder.setText(R.id.time, oldsdf.format(u.get原日期()));
        }
        // 原姓名 is shown whenever 姓名 is null, even if 原姓名 is null too.
        if(u.get姓名() != null)
            holder.setText(R.id.content, u.get姓名());
        else
            holder.setText(R.id.content, u.get原姓名());
    }
}
