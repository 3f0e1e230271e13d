/*
 * Displays u5305u88c5u673a2Bean samples in an ArrayAdapter list, with one row per bean showing six
 * measured values and its sampling time. getCount, getItem and getView all read the adapter's own
 * list field. updateView replaces that field and calls notifyDataSetChanged, so the rows are
 * rebuilt from the new data.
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

import com.brirezo.hcbapplication.Bean.u5305u88c5u673a2Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5305u88c5u673a2Adapter extends ArrayAdapter {

    private final int resourceId;

    /**
     * This field is public and replaced by updateView. It must not be null, because getCount calls
     * size on it directly.
     */
    public List<u5305u88c5u673a2Bean> list;

    /**
     * textViewResourceId is the whole row layout inflated in getView, and objects becomes the
     * initial list.
     */
    public u5305u88c5u673a2Adapter(@NonNull Context context, int textViewResourceId, @NonNull List<u5305u88c5u673a2Bean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public u5305u88c5u673a2Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a bean after updateView changes the
        // list.
        return position;
    }


    public void updateView(List<u5305u88c5u673a2Bean> list) {

        this.list = list;
        //通知更新ui
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u5305u88c5u673a2Bean bean = getItem(position);

        // Each call inflates a fresh row without reusing convertView. Bean strings go straight
        // into the text views, and a null value shows as empty text.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView)view.findViewById(R.id.MgO)).setText(bean.getMgO());
        ((TextView)view.findViewById(R.id.pH)).setText(bean.getpH());
        ((TextView)view.findViewById(R.id.铵)).setText(bean.get铵());
        ((TextView)view.findViewById(R.id.钙)).setText(bean.get钙());
        ((TextView)view.findViewById(R.id.粒度)).setText(bean.get粒度());
        ((TextView)view.findViewById(R.id.水溶性)).setText(bean.get水溶性());
        ((TextView) view.findViewById(R.id.时间)).setText(bean.get取样时间());

        return view;
    }
}
