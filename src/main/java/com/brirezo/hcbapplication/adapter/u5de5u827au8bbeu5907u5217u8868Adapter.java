/*
 * ArrayAdapter that lists u8bbeu5907u6863u6848Bean entries, showing a fixed image and the bean's
 * get名称 value in each row. Count and item lookups use this class's list field, which updateView
 * swaps out before asking the views to redraw.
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

import com.brirezo.hcbapplication.Bean.u8bbeu5907u6863u6848Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5de5u827au8bbeu5907u5217u8868Adapter extends ArrayAdapter {

    private final int resourceId;
    public List<u8bbeu5907u6863u6848Bean> list;


    public u5de5u827au8bbeu5907u5217u8868Adapter(Context context, int textViewResourceId, List<u8bbeu5907u6863u6848Bean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;
        this.list =  list;
    }

    @Override
    public int getCount() {
        return list.size();
    }



    /**
     * Returns Object because the class extends the raw ArrayAdapter, so getView casts the result
     * back.
     */
    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    /**
     * After this call getCount and getItem read the new list; the superclass still holds the list
     * given to the constructor.
     */
    public void updateView(List<u8bbeu5907u6863u6848Bean> mylist){
        this.list=mylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A null entry in the list is allowed, and the name text is then left empty.
        u8bbeu5907u6863u6848Bean myBean = (u8bbeu5907u6863u6848Bean) getItem(position);
        // A new row is inflated on each call; every row gets the same image resource.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.mipmap.shebei);
        ((TextView) view.findViewById(R.id.mac)).setText(myBean==null?"":myBean.get名称());

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
