/*
 * Binds u53d1u8d27u5355Bean orders into item_fahuo rows. Each row shows the id, customer, order
 * number, date, box and roll counts, an optional total and a selection icon. The bean's isSelect
 * flag alone picks the icon, so changing that flag and rebinding the row swaps the image.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u5355Bean;
import com.brirezo.hcbapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u53d1u8d27Adapter extends BaseQuickAdapter<u53d1u8d27u5355Bean, BaseViewHolder> {
    public u53d1u8d27Adapter(List<u53d1u8d27u5355Bean> list) {
        super(R.layout.item_fahuo, list);
        // Taps on the selection icon and on the order id reach the host's child click listener.
        addChildClickViewIds(R.id.fahuo_select,R.id.fahuo_order_id);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, u53d1u8d27u5355Bean orderlistBean) {
        baseViewHolder.setText(R.id.fahuo_order_id, orderlistBean.get发货单ID());
        // Falls back to the customer id when the customer name is null.
        if(orderlistBean.get客户()==null)
            baseViewHolder.setText(R.id.fahuo_name, orderlistBean.get客户ID());
        else
            baseViewHolder.setText(R.id.fahuo_name, orderlistBean.get客户());
        baseViewHolder.setText(R.id.fahuo_order_no, orderlistBean.get订单号());
        // A null date becomes an empty string instead of being passed to format.
        String date = orderlistBean.get发货日期()==null?"":new SimpleDateFormat("yyyy-MM-dd").format(orderlistBean.get发货日期());
        baseViewHolder.setText(R.id.fahuo_date, date);
        // Counts get a unit suffix only when present, so 3 shows as "3箱"; null shows nothing.
        baseViewHolder.setText(R.id.fahuo_xiang,orderlistBean.get箱数()==null?"":orderlistBean.get箱数()+"箱");
        baseViewHolder.setText(R.id.fahuo_juan,orderlistBean.get卷数()==null?"":orderlistBean.get卷数()+"卷");
        ImageView imageView = baseViewHolder.getView(R.id.fahuo_select);
        // The total is shown only for non-null values other than the exact strings "0" and "0.0",
        // so "25" shows "总数：25". The GONE branch is needed because a recycled row may have shown a
        // total earlier.
        if(orderlistBean.get总数量()!=null&&!orderlistBean.get总数量().equals("0")&&!orderlistBean.get总数量().equals("0.0"))
            baseViewHolder.setText(R.id.fahuo_all, "总数："+orderlistBean.get总数量()).setVisible(R.id.fahuo_all, true);
        else
            baseViewHolder.getView(R.id.fahuo_all).setVisibility(View.GONE);


        if (orderlistBean.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_rempwdyes);
        } else {
            imageView.setImageResource(R.mipmap.un_order);
        }

    }
}
