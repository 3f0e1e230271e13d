/*
 * Binds each u6700u65b0u8150u8680u7b94Bean to a freshly inflated row. Thickness, batch number,
 * deviation and length are formatted; the remaining capacity, Tg, VT and strength fields are
 * copied as text. Unlike the sibling adapters, it keeps no list of its own and overrides nothing
 * but getView, so the row count and items come from the objects ArrayAdapter was constructed with.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u6700u65b0u8150u8680u7b94Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u6700u65b0u8150u8680u7b94Adapter extends ArrayAdapter{

    /**
     * Row layout, handed to ArrayAdapter and inflated again in getView for every row.
     */
    private final int resourceId;
    public u6700u65b0u8150u8680u7b94Adapter(Context context, int resourceId, List<u6700u65b0u8150u8680u7b94Bean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast is needed because the raw ArrayAdapter's getItem returns Object.
        u6700u65b0u8150u8680u7b94Bean bean = (u6700u65b0u8150u8680u7b94Bean) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new view is built on every call and convertView is ignored. No colour or text from
        // another row can carry over, which is why the red batch colour below never needs
        // resetting.
        View view = inflater.inflate(resourceId,null);

        ((TextView)view.findViewById(R.id.thick)).setText(bean.getThick() + "um");
        TextView 腐蚀批号TextView = view.findViewById(R.id.腐蚀批号);
        // Drops the first eight characters, so "ABCDEFGH0421" shows as "0421". A value of exactly
        // eight characters shows empty, and a null or shorter value throws.
        腐蚀批号TextView.setText(bean.get腐蚀批号().substring(8));
        // The grade is null-checked first, so a missing grade leaves the default colour. After
        // this, a null 比容偏差 yields null text rather than "null%". 长度 is parsed as a double and
        // truncated, so "12.9" shows "12m", while non-numeric text throws NumberFormatException.
        if(bean.get判定等级() != null && bean.get判定等级().equals("不合格"))
            腐蚀批号TextView.setTextColor(Color.parseColor("#ff0000"));
        ((TextView)view.findViewById(R.id.比容偏差)).setText(bean.get比容偏差() == null ? null :  (bean.get比容偏差() + "%"));
        ((TextView)view.findViewById(R.id.长度)).setText(bean.get长度() != null ? (Double.valueOf(bean.get长度()).intValue() + "m") : null);
        ((TextView)view.findViewById(R.id.E取样时间)).setText(bean.getE取样时间());
        ((TextView)view.findViewById(R.id.SLBCap)).setText(bean.getSLBCap());
        ((TextView)view.findViewById(R.id.SCBCap)).setText(bean.getSCBCap());
        ((TextView)view.findViewById(R.id.SRBCap)).setText(bean.getSRBCap());
        ((TextView)view.findViewById(R.id.SCBTg)).setText(bean.getSCBTg());
        ((TextView)view.findViewById(R.id.SVT)).setText(bean.getSVT());
        ((TextView)view.findViewById(R.id.抗弯强度S)).setText(bean.get抗弯强度S());
        ((TextView)view.findViewById(R.id.ELBCap)).setText(bean.getELBCap());
        ((TextView)view.findViewById(R.id.ECBCap)).setText(bean.getECBCap());
        ((TextView)view.findViewById(R.id.ERBCap)).setText(bean.getERBCap());
        ((TextView)view.findViewById(R.id.ECBTg)).setText(bean.getECBTg());
        ((TextView)view.findViewById(R.id.EVT)).setText(bean.getEVT());
        ((TextView)view.findViewById(R.id.抗弯强度E)).setText(bean.get抗弯强度E());

        return view;
    }
}
