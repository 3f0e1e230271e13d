package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

/**
 * 硫酸池 rows in the 总排口 row layout: H, COD, 硝氮, 氨氮, Cl, L and the sampling time.
 */
public class u786bu9178u6c60Adapter extends ArrayAdapter {

    private final int resourceId;
    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;

    public u786bu9178u6c60Adapter(Context context, int resourceId, List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateView(List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        list = objects;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean bean = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView) view.findViewById(R.id.流量)).setText(bean.getH());
        ((TextView) view.findViewById(R.id.COD)).setText(bean.getCOD());
        ((TextView) view.findViewById(R.id.硝氮)).setText(bean.get硝氮());
        ((TextView) view.findViewById(R.id.氨氮)).setText(bean.get氨氮());
        ((TextView) view.findViewById(R.id.PH)).setText(bean.getCl());
        ((TextView) view.findViewById(R.id.浊度)).setText(bean.getL());
        ((TextView) view.findViewById(R.id.时间)).setText(PubConst.toNormalDate(bean.get采样时间(), 2));
        return view;
    }
}
