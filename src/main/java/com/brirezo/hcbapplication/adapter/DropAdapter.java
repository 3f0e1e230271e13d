/*
 * Shows a list of strings, one per item_depth row, by setting each string into the 内容 view. The
 * item and child click listener methods it implements have empty bodies, so rows don't react to
 * clicks through these methods.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DropAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {
    public DropAdapter(List<String> list) {
        super(R.layout.item_depth, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        // The string is displayed exactly as given, with no trimming or formatting.
        helper.setText(R.id.内容, item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
