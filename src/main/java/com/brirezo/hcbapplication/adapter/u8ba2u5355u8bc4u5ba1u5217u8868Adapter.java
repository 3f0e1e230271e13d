/*
 * Subclass for orders awaiting review that shares the parent's list, layout and update handling.
 * Its getView fills the 交货日期 TextView with 单价, 数量 and the delivery date instead of the 比容 line.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 待评审订单列表：订单列表的行，显示订单号、规格，以及单价、数量、交货日期。
 */
public class u8ba2u5355u8bc4u5ba1u5217u8868Adapter extends u8ba2u5355u5217u8868Adapter {

    public u8ba2u5355u8bc4u5ba1u5217u8868Adapter(Context context, int textViewResourceId, List<LinkedHashMap<String, Object>> list) {
        super(context, textViewResourceId, list);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LinkedHashMap<String, Object> map = getItem(position);
        // Uses the parent's resourceId, so the layout must contain both 规格 and 交货日期 views. The ID
        // prints as an integer as in the parent. 交货日期 goes through text first, so a null reaches
        // PubConst.toNormalDate as an empty string.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.规格)).setText("订单号：" + Double.valueOf(map.get("ID").toString()).intValue()
                + "　规格：" + text(map.get("规格")));
        ((TextView) view.findViewById(R.id.交货日期)).setText("单价：" + text(map.get("单价"))
                + "　数量：" + text(map.get("数量"))
                + "　交货日期：" + PubConst.toNormalDate(text(map.get("交货日期")), 1));
        return view;
    }
}
