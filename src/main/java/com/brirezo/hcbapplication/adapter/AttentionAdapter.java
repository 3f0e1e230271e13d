/*
 * Binds a list of plain objects to item_depth rows, writing each item as text into the 内容 view
 * through BaseQuickAdapter's convert callback. The item click and child click callbacks it
 * implements have empty bodies.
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

public class AttentionAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {
    public AttentionAdapter(List<Object> list) {
        super(R.layout.item_depth, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object item) {
        // The cast needs every item to be a String: any other type throws ClassCastException when
        // the row binds, while a null item passes the cast.
        helper.setText(R.id.内容, (String) item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
