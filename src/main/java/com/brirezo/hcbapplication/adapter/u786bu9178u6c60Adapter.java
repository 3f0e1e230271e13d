/*
 * Row adapter that reuses the parent's row building and then writes three other bean fields into
 * three of its cells.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

/**
 * 硫酸池 rows: 总排口's row, with H, Cl and L in its 流量, PH and 浊度 cells.
 */
public class u786bu9178u6c60Adapter extends u603bu6392u53e3Adapter {

    public u786bu9178u6c60Adapter(Context context, int resourceId, List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        super(context, resourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The parent fills the whole row first. The three setText calls below then replace 流量, PH
        // and 浊度 with H, Cl and L, and any other cells keep the parent's values.
        View view = super.getView(position, convertView, parent);
        u73afu4fddu5904u7406u5404u7c7bBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.流量)).setText(bean.getH());
        ((TextView) view.findViewById(R.id.PH)).setText(bean.getCl());
        ((TextView) view.findViewById(R.id.浊度)).setText(bean.getL());
        return view;
    }
}
