/*
 * Shows u8ba2u9605u8bb0u5f55u8868Bean records in item_depth rows, the same row layout the other
 * single-text adapters in this package use. BaseQuickAdapter calls convert once per bound
 * position. The two click callbacks have empty bodies, so these methods add no click behaviour.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u8ba2u9605u8bb0u5f55u8868Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AttentionsAdapter extends BaseQuickAdapter<u8ba2u9605u8bb0u5f55u8868Bean, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {
    public AttentionsAdapter(List<u8ba2u9605u8bb0u5f55u8868Bean> list) {
        super(R.layout.item_depth, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, u8ba2u9605u8bb0u5f55u8868Bean item) {
        // Only the 信息 value reaches the screen. Two records with equal 信息 therefore look
        // identical, and changes to their other fields don't change the row.
        helper.setText(R.id.内容, item.get信息());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
