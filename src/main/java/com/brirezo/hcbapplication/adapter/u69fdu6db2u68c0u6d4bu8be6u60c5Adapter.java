/*
 * Lists results for one parameter. Each row shows a shortened sampling time from a
 * u69fdu6db2u68c0u6d4bBean, the same Para label and the bean's result. caoWei and Para are fixed
 * by the constructor but stay public. updateView may swap the bean list later, and a null list is
 * tolerated.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u69fdu6db2u68c0u6d4bBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u69fdu6db2u68c0u6d4bu8be6u60c5Adapter extends ArrayAdapter{

    private final int resourceId;
    public String caoWei;
    /**
     * Written into every row's 项目 field unchanged. Because it is public, a new value shows in rows
     * built after the change.
     */
    public String Para;
    public List<u69fdu6db2u68c0u6d4bBean> list;
    public u69fdu6db2u68c0u6d4bu8be6u60c5Adapter(Context context, int resourceId, List<u69fdu6db2u68c0u6d4bBean> objects,String caoWei,String Para) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
        this.caoWei = caoWei;
        this.Para = Para;
    }
    @Override
    public int getCount() {
        // This is null-safe, unlike the sibling adapters, so updateView(null) shows an empty list
        // instead of crashing. getItem is only asked for positions below this count.
        return list == null ? 0 : list.size();
    }
    @Override
    public u69fdu6db2u68c0u6d4bBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    public void updateView(List<u69fdu6db2u68c0u6d4bBean> objects){
        list = objects;
        // Makes the attached list re-read getCount and rebuild visible rows from the new list.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u69fdu6db2u68c0u6d4bBean bean = getItem(position);
        // Below, the sampling time keeps characters 5 to 15. A "yyyy-MM-dd HH:mm:ss" value becomes
        // "MM-dd HH:mm", and any value shorter than 16 characters throws.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView)view.findViewById(R.id.取样时间)).setText(bean.get取样时间().substring(5,16));
        ((TextView)view.findViewById(R.id.项目)).setText(Para);
        ((TextView)view.findViewById(R.id.结果)).setText(bean.get结果());

        return view;
    }
}
