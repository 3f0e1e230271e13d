/*
 * ArrayAdapter that builds one row per u5806u573au77f3u818fBean, copying six text values from the
 * bean into a row inflated from the resource id given at construction. getCount and getItem read
 * this class's own list field rather than the superclass storage. updateView can therefore swap in
 * a new list and redraw, while the superclass keeps the list it was constructed with.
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

import com.brirezo.hcbapplication.Bean.u5806u573au77f3u818fBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5806u573au77f3u818fAdapter extends ArrayAdapter {

    /**
     * Kept here because getView inflates this layout itself instead of relying on the superclass.
     */
    private final int resourceId;
    public List<u5806u573au77f3u818fBean> list;


    public u5806u573au77f3u818fAdapter(Context context, int textViewResourceId, List<u5806u573au77f3u818fBean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;
        this.list =  list;
    }

    @Override
    public int getCount() {
        return list.size();
    }



    @Override
    public u5806u573au77f3u818fBean getItem(int position) {

        return list.get(position);
    }

    /**
     * Replaces the list reference and tells attached views to redraw; getCount and getItem use the
     * new list from then on.
     */
    public void updateView( List<u5806u573au77f3u818fBean> mylist){
        this.list=mylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u5806u573au77f3u818fBean myBean = getItem(position);
        // A fresh row is inflated with no parent on every call, and convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.Al)).setText(myBean.getAl());
        ((TextView) view.findViewById(R.id.Cl)).setText(myBean.getCl());
        ((TextView) view.findViewById(R.id.SO3)).setText(myBean.getSO3());
        ((TextView) view.findViewById(R.id.附水)).setText(myBean.get附水());
        ((TextView) view.findViewById(R.id.pH)).setText(myBean.getpH());
        ((TextView) view.findViewById(R.id.时间)).setText(myBean.get取样时间());

        return view;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position, so ids change when the list is replaced.
        return position;
    }
}
