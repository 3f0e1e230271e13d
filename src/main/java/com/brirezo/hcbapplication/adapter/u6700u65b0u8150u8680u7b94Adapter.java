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

/**
 * Rows come from the list handed to ArrayAdapter; this class keeps no list of its own, so getCount
 * and getItem are ArrayAdapter's.
 */
public class u6700u65b0u8150u8680u7b94Adapter extends ArrayAdapter{

    private final int resourceId;
    public u6700u65b0u8150u8680u7b94Adapter(Context context, int resourceId, List<u6700u65b0u8150u8680u7b94Bean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u6700u65b0u8150u8680u7b94Bean list = (u6700u65b0u8150u8680u7b94Bean) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call and convertView is not reused, so nothing set here,
        // such as the red text colour, carries over to another row.
        View view = inflater.inflate(resourceId,null);

        ((TextView)view.findViewById(R.id.thick)).setText(list.getThick() + "um");
        TextView 腐蚀批号TextView = view.findViewById(R.id.腐蚀批号);
        // get腐蚀批号() must be non-null and at least 8 characters long or substring throws; a
        // 12-character value shows only its last 4.
        腐蚀批号TextView.setText(list.get腐蚀批号().substring(8));
        // The null check runs first, so a missing grade keeps the default colour; only an exact
        // "不合格" turns the text red.
        if(list.get判定等级() != null && list.get判定等级().equals("不合格"))
            腐蚀批号TextView.setTextColor(Color.parseColor("#ff0000"));
        ((TextView)view.findViewById(R.id.比容偏差)).setText(list.get比容偏差() == null ? null :  (list.get比容偏差() + "%"));
        ((TextView)view.findViewById(R.id.长度)).setText(list.get长度() != null ? (Double.valueOf(list.get长度()).intValue() + "m") : null);
        ((TextView)view.findViewById(R.id.E取样时间)).setText(list.getE取样时间());
        ((TextView)view.findViewById(R.id.SLBCap)).setText(list.getSLBCap());
        ((TextView)view.findViewById(R.id.SCBCap)).setText(list.getSCBCap());
        ((TextView)view.findViewById(R.id.SRBCap)).setText(list.getSRBCap());
        ((TextView)view.findViewById(R.id.SCBTg)).setText(list.getSCBTg());
        ((TextView)view.findViewById(R.id.SVT)).setText(list.getSVT());
        ((TextView)view.findViewById(R.id.抗弯强度S)).setText(list.get抗弯强度S());
        ((TextView)view.findViewById(R.id.ELBCap)).setText(list.getELBCap());
        ((TextView)view.findViewById(R.id.ECBCap)).setText(list.getECBCap());
        ((TextView)view.findViewById(R.id.ERBCap)).setText(list.getERBCap());
        ((TextView)view.findViewById(R.id.ECBTg)).setText(list.getECBTg());
        ((TextView)view.findViewById(R.id.EVT)).setText(list.getEVT());
        ((TextView)view.findViewById(R.id.抗弯强度E)).setText(list.get抗弯强度E());

        return view;
    }
}
