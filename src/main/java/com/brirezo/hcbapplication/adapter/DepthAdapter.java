/*
 * Lists u90e8u95e8Bean records in item_depth rows and shows only each record's 考核对象 value in the
 * 内容 view. BaseQuickAdapter calls convert for each bound position. The two click-listener methods
 * have empty bodies, so clicks do nothing through them.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u90e8u95e8Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DepthAdapter extends BaseQuickAdapter<u90e8u95e8Bean, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {
    public DepthAdapter(List<u90e8u95e8Bean> list) {
        super(R.layout.item_depth, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, u90e8u95e8Bean item) {
        // The row text comes from 考核对象 alone, so records that differ only in other fields cannot
        // be told apart in the list.
        helper.setText(R.id.内容, item.get考核对象());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
