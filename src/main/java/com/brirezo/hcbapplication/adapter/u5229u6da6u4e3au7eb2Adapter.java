/*
 * Shows KPI beans in an ArrayAdapter list, one row per bean with its period and result. getCount
 * and getItem read the public list field rather than ArrayAdapter's own storage. That lets
 * updateView swap in a whole new list and redraw it.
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

import com.brirezo.hcbapplication.Bean.KPIu7edfu8ba1;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5229u6da6u4e3au7eb2Adapter extends ArrayAdapter {
    private final int resourceId;
    public List<KPIu7edfu8ba1> list;

    /**
     * textViewResourceId is the row layout that getView inflates, not a text view id.
     */
    public u5229u6da6u4e3au7eb2Adapter(@NonNull Context context, int textViewResourceId, @NonNull List<KPIu7edfu8ba1> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
    }


    @Override
    public int getCount() {
        // size is called directly, so the list must not be null.
        return list.size();
    }

    @Override
    public KPIu7edfu8ba1 getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void updateView(List<KPIu7edfu8ba1> list) {

        this.list = list;
        //通知更新ui
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        KPIu7edfu8ba1 bean = getItem(position);

        // A new row is inflated on every call and convertView is not reused. A null result is
        // shown as "0" rather than calling toString on it.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView) view.findViewById(R.id.月份)).setText(bean.get周期());
        ((TextView) view.findViewById(R.id.核算结果)).setText(bean.get结果() == null?"0":bean.get结果().toString());
        return view;
    }

}
