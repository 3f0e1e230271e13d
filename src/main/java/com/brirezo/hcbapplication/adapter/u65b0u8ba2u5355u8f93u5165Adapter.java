/*
 * ArrayAdapter that shows arbitrary objects as rows, each with a fixed image and the object's
 * toString text. getCount and getItem read the public list field, which updateView replaces before
 * triggering a redraw. The superclass keeps the list passed to the constructor.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.R;

import java.util.List;

public class u65b0u8ba2u5355u8f93u5165Adapter extends ArrayAdapter {
    private final int resourceId;
    /**
     * Public and used directly by getCount and getItem, so reassigning it from outside changes
     * what is shown once a redraw happens.
     */
    public List<Object> list;


    public u65b0u8ba2u5355u8f93u5165Adapter(Context context, int textViewResourceId, List<Object> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    /**
     * After this call the adapter counts and indexes the new list.
     */
    public void updateView(List<Object> mylist) {
        this.list = mylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Any element is displayed through toString, so its text depends on the element's class; a
        // null element fails there.
        Object myBean = getItem(position);
        // Each call inflates a new row, and every row gets the same icon.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.mipmap.kehu);

        ((TextView) view.findViewById(R.id.mac)).setText(myBean.toString());

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
