/*
 * Quick adapter that binds one statistics bean per row into the item_tongji layout.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u7edfu8ba1Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * app统计：每行一条访问记录（姓名、模块、功能、时间）
 */
public class u7edfu8ba1Adapter extends BaseQuickAdapter<u7edfu8ba1Bean, BaseViewHolder> {

    public u7edfu8ba1Adapter(List<u7edfu8ba1Bean> data) {
        super(R.layout.item_tongji, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, u7edfu8ba1Bean item) {
        helper.setText(R.id.姓名, item.get姓名());
        helper.setText(R.id.模块, item.get模块());
        helper.setText(R.id.功能, item.get功能());
        // The 时间 view shows 访问时间 exactly as received, with no formatting.
        helper.setText(R.id.时间, item.get访问时间());
    }
}
