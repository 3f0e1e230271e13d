/*
 * Shows one row per u677fu6846u77f3u818fBean with six plain text fields. getCount and getItem read
 * the public list field rather than ArrayAdapter's own storage. updateView replaces that list and
 * asks the attached view to redraw, so new data appears without building a new adapter.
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

import com.brirezo.hcbapplication.Bean.u677fu6846u77f3u818fBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u677fu6846u77f3u818fAdapter extends ArrayAdapter{

    private final int resourceId;
    /**
     * Source of every count and item. It starts as the constructor's list and is reassigned only
     * by updateView.
     */
    public List<u677fu6846u77f3u818fBean> list;
    public u677fu6846u77f3u818fAdapter(Context context, int resourceId, List<u677fu6846u77f3u818fBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }
    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor or to updateView must not
        // be null.
        return list.size();
    }
    @Override
    public u677fu6846u77f3u818fBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can name a different bean after updateView.
        return position;
    }
    public void updateView(List<u677fu6846u77f3u818fBean> objects){
        list = objects;
        // Replaces the reference, not the contents. Later edits made to the passed list also
        // appear once the view redraws.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u677fu6846u77f3u818fBean bean = getItem(position);
        // Inflates a new row per call without a parent and ignores convertView, so no state from
        // an earlier row is reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView)view.findViewById(R.id.Al)).setText(bean.getAl());
        ((TextView)view.findViewById(R.id.Cl)).setText(bean.getCl());
        ((TextView)view.findViewById(R.id.SO3)).setText(bean.getSO3());
        ((TextView)view.findViewById(R.id.附水)).setText(bean.get附水());
        ((TextView)view.findViewById(R.id.pH)).setText(bean.getpH());
        ((TextView)view.findViewById(R.id.时间)).setText(bean.get取样时间());

        return view;
    }
}
