/*
 * Shows the line items of one shipping list. Each row always shows a batch number and has six
 * optional labelled fields. Every optional field follows the same pattern: a non-null value is
 * written with its label prefix and its view made visible, while a null value hides the view with
 * GONE so the row collapses.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u6e05u5355Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u53d1u8d27u6e05u5355Adapter extends BaseQuickAdapter<u53d1u8d27u6e05u5355Bean, BaseViewHolder> {
    public u53d1u8d27u6e05u5355Adapter(List<u53d1u8d27u6e05u5355Bean> list) {
        super(R.layout.item_fahuo_list, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, u53d1u8d27u6e05u5355Bean orderListBean) {
        // The batch line is always set, so a null batch value appears as the label followed by
        // "null".
        baseViewHolder.setText(R.id.fahuo_list_ph, "批号："+orderListBean.get赋能批号());

        // Both branches set visibility because holders are recycled. Without the VISIBLE call, a
        // view hidden for an earlier null would stay hidden after a value is bound.
        if (orderListBean.get订单比容() != null) {
            baseViewHolder.setText(R.id.fahuo_list_biyong, "比容："+orderListBean.get订单比容());
            baseViewHolder.getView(R.id.fahuo_list_biyong).setVisibility(View.VISIBLE);
        } else {

            baseViewHolder.getView(R.id.fahuo_list_biyong).setVisibility(View.GONE);
        }
        // Values are concatenated as they are, so an area of 12.5 shows "面积：12.5" with no unit or
        // rounding.
        if (orderListBean.get面积() != null) {
            baseViewHolder.setText(R.id.fahuo_list_mianji, "面积："+orderListBean.get面积());
            baseViewHolder.getView(R.id.fahuo_list_mianji).setVisibility(View.VISIBLE);
        } else {

            baseViewHolder.getView(R.id.fahuo_list_mianji).setVisibility(View.GONE);
        }
        if(orderListBean.get规格()!=null) {
            baseViewHolder.setText(R.id.fahuo_list_guige, "规格："+orderListBean.get规格());
            baseViewHolder.getView(R.id.fahuo_list_guige).setVisibility(View.VISIBLE);

        } else {

            baseViewHolder.getView(R.id.fahuo_list_guige).setVisibility(View.GONE);
        }
        // The amount follows the same rule: it is shown only when non-null, with no number
        // formatting.
        if (orderListBean.get金额()!=null) {
            baseViewHolder.setText(R.id.fahuo_list_price, "金额："+orderListBean.get金额());
            baseViewHolder.getView(R.id.fahuo_list_price).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.fahuo_list_price).setVisibility(View.GONE);
        }
        // The two reserved fields are handled like the others, but their labels use an ASCII
        // colon.
        if (orderListBean.get预留字段1() != null) {
            baseViewHolder.setText(R.id.fahuo_list_other1, "预留字段一:"+orderListBean.get预留字段1());
            baseViewHolder.getView(R.id.fahuo_list_other1).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.fahuo_list_other1).setVisibility(View.GONE);
        }
        if (orderListBean.get预留字段2()!=null) {
            baseViewHolder.setText(R.id.fahuo_list_other2, "预留字段二:"+orderListBean.get预留字段2());
            baseViewHolder.getView(R.id.fahuo_list_other2).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.fahuo_list_other2).setVisibility(View.GONE);
        }
    }
}
