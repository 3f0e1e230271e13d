/*
 * Binds each u98ceu9669u8bc6u522bBean to an item_fengxian row through BaseQuickAdapter, which
 * inflates and recycles rows and calls convert once per bound item.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u98ceu9669u8bc6u522bBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RiskAdapter extends BaseQuickAdapter<u98ceu9669u8bc6u522bBean, BaseViewHolder> {


    public RiskAdapter(List<u98ceu9669u8bc6u522bBean> data) {
        super(R.layout.item_fengxian, data);
    }

    /**
     * Sets all three text views every time, because the holder may be a recycled one that still
     * shows another item's values.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, u98ceu9669u8bc6u522bBean item) {
        helper.setText(R.id.fengxian_type, item.get风险类型());
        helper.setText(R.id.fengxian_shijian, item.get事件());
        helper.setText(R.id.fengxian_yingxiang, item.get影响());
    }
}
