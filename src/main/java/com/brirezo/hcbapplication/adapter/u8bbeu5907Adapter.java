/*
 * Quick adapter showing one device name per row in item_shebei's 名称 view; the caller's list is its
 * data, so positions match that list.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 设备列表：每行一个设备名称
 */
public class u8bbeu5907Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public u8bbeu5907Adapter(List<String> data) {
        super(R.layout.item_shebei, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.名称, item);
    }
}
