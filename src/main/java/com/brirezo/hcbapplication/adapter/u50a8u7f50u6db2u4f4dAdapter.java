/*
 * ArrayAdapter for u50a8u7f50u6db2u4f4dBean samples that fills the 废酸, 液位罐 and 硝酸 level fields and
 * a 时间 field formatted from 采样时间. Like u4e0au6e38u6cb3u6c34Adapter, it keeps a public list that
 * getCount and getItem read. updateView replaces that list and calls notifyDataSetChanged to
 * redraw.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u50a8u7f50u6db2u4f4dBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u50a8u7f50u6db2u4f4dAdapter extends ArrayAdapter {
    private final int resourceId;
    /**
     * ArrayAdapter's add, remove and clear act on the constructor's list, which stops being this
     * one once updateView assigns a new list.
     */
    public List<u50a8u7f50u6db2u4f4dBean> list;
    public u50a8u7f50u6db2u4f4dAdapter(Context context, int textViewResourceId,
                                       List<u50a8u7f50u6db2u4f4dBean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.list=objects;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public u50a8u7f50u6db2u4f4dBean getItem(int position) {
        return list.get(position);
    }
    public void updateView(List<u50a8u7f50u6db2u4f4dBean> data){
        // There is no null check here, so a null data makes the next getCount throw.
        this.list=data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u50a8u7f50u6db2u4f4dBean Bean = getItem(position);
        // Each call inflates a new row without a parent; convertView is not reused.
        @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView fei = (TextView) view.findViewById(R.id.废酸);
        fei.setText(Bean.get废酸液位());
        TextView one = (TextView) view.findViewById(R.id.液位罐);
        one.setText(Bean.get液位罐液位());
        TextView qiao = (TextView) view.findViewById(R.id.硝酸);
        qiao.setText(Bean.get硝酸液位());
        TextView time = (TextView) view.findViewById(R.id.时间);
        // Formats with toNormalDate mode 2, whereas u4e0au6e38u6cb3u6c34Adapter uses mode 1 for
        // its sample time.
        time.setText(PubConst.toNormalDate(Bean.get采样时间(), 2));

        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can belong to a different sample after
        // updateView.
        return position;
    }
}
