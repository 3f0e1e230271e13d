/*
 * Array adapter for the filter and dryer rows that keeps its own list reference. It overrides
 * getCount and getItem to read that reference, so updateView can swap the whole list and refresh
 * without touching the list held by ArrayAdapter.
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

import com.brirezo.hcbapplication.Bean.u771fu7a7au8fc7u6ee4u673aBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

/**
 * Rows of the filter and dryer machines: 附水, pH and the sampling time.
 */
public class u771fu7a7au8fc7u6ee4u673aAdapter extends ArrayAdapter {

    private final int resourceId;
    /**
     * Public and replaced by updateView; getCount and getItem read this field, not ArrayAdapter's
     * own list.
     */
    public List<u771fu7a7au8fc7u6ee4u673aBean> list;

    public u771fu7a7au8fc7u6ee4u673aAdapter(Context context, int resourceId, List<u771fu7a7au8fc7u6ee4u673aBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }

    @Override
    public int getCount() {
        // list must not be null, or getCount throws.
        return list.size();
    }

    @Override
    public u771fu7a7au8fc7u6ee4u673aBean getItem(int position) {
        return list.get(position);
    }

    /**
     * After the swap, ArrayAdapter's internal list still points at the list given to the
     * constructor.
     */
    public void updateView(List<u771fu7a7au8fc7u6ee4u673aBean> objects) {
        list = objects;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u771fu7a7au8fc7u6ee4u673aBean bean = getItem(position);
        // A new row is inflated on every call and convertView is not reused. With a null parent,
        // the layout parameters of the row's root in the XML are not applied.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView) view.findViewById(R.id.附水)).setText(bean.get附水());
        ((TextView) view.findViewById(R.id.pH)).setText(bean.getpH());
        ((TextView) view.findViewById(R.id.时间)).setText(bean.get取样时间());
        return view;
    }
}
