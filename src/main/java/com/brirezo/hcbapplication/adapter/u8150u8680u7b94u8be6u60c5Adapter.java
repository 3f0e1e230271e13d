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

import com.brirezo.hcbapplication.Bean.u8150u8680u7b94u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

/**
 * 腐蚀箔详情: one row per batch of a machine, read from its own list field so updateView can swap in the
 * longer list after a load-more.
 */
public class u8150u8680u7b94u8be6u60c5Adapter extends ArrayAdapter {
    private final int resourceId;

    public List<u8150u8680u7b94u8be6u60c5Bean> list;

    public u8150u8680u7b94u8be6u60c5Adapter(@NonNull Context context, int textViewResourceId, List<u8150u8680u7b94u8be6u60c5Bean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public u8150u8680u7b94u8be6u60c5Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateView(List<u8150u8680u7b94u8be6u60c5Bean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u8150u8680u7b94u8be6u60c5Bean bean = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.thick)).setText(bean.getThick() + "um");
        TextView 腐蚀批号TextView = view.findViewById(R.id.腐蚀批号);
        腐蚀批号TextView.setText(bean.get腐蚀批号().substring(8));
        if (bean.get判定等级() != null && bean.get判定等级().equals("不合格")) {
            腐蚀批号TextView.setTextColor(Color.parseColor("#ff0000"));
        }
        ((TextView) view.findViewById(R.id.比容偏差)).setText(bean.get比容偏差() == null ? null : bean.get比容偏差() + "%");
        ((TextView) view.findViewById(R.id.长度)).setText(bean.get长度() == null ? null : Double.valueOf(bean.get长度()).intValue() + "m");
        ((TextView) view.findViewById(R.id.E取样时间)).setText(bean.getE取样时间());
        ((TextView) view.findViewById(R.id.SLBCap)).setText(bean.getSLBCap());
        ((TextView) view.findViewById(R.id.SCBCap)).setText(bean.getSCBCap());
        ((TextView) view.findViewById(R.id.SRBCap)).setText(bean.getSRBCap());
        ((TextView) view.findViewById(R.id.SCBTg)).setText(bean.getSCBTg());
        ((TextView) view.findViewById(R.id.SVT)).setText(bean.getSVT());
        ((TextView) view.findViewById(R.id.抗弯强度S)).setText(bean.get抗弯强度S());
        ((TextView) view.findViewById(R.id.ELBCap)).setText(bean.getELBCap());
        ((TextView) view.findViewById(R.id.ECBCap)).setText(bean.getECBCap());
        ((TextView) view.findViewById(R.id.ERBCap)).setText(bean.getERBCap());
        ((TextView) view.findViewById(R.id.ECBTg)).setText(bean.getECBTg());
        ((TextView) view.findViewById(R.id.EVT)).setText(bean.getEVT());
        ((TextView) view.findViewById(R.id.抗弯强度E)).setText(bean.get抗弯强度E());
        return view;
    }
}
