/*
 * Shows a list of arbitrary objects as rows, each with the same fixed icon and the object's
 * toString text. The adapter keeps its own list reference and overrides count, item and id lookups
 * on it, so updateView can swap in a whole new list and redraw.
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

public class ProcessMonitorAdapter extends ArrayAdapter {

    private final int resourceId;


    /**
     * Backing list read by getCount and getItem. After updateView, only this field points at the
     * new list, while the base adapter still holds the constructor's list.
     */
    public List<Object> list;

    public ProcessMonitorAdapter(Context context, int textViewResourceId, List<Object> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items move.
        return position;
    }

    public void updateView(List<Object> newlist) {
        list = newlist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Object object = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        image.setImageResource(R.mipmap.technew);
        TextView mac = (TextView) view.findViewById(R.id.mac);
        // The row text comes from toString, so each element must be non-null.
        mac.setText(object.toString());
        return view;
    }
}
