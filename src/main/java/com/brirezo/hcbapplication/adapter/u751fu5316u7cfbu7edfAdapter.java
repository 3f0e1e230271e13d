/*
 * Lists one u751fu5316u7cfbu7edfBean per row. COD and 硝氮 pass through PubConst.get5string, while
 * P, pH, 氨氮 and the sampling time are shown as stored. Count and items come from the public list
 * field. updateView replaces that list and asks the attached view to redraw.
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

import com.brirezo.hcbapplication.Bean.u751fu5316u7cfbu7edfBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u751fu5316u7cfbu7edfAdapter extends ArrayAdapter{

    private final int resourceId;
    /**
     * Held separately from ArrayAdapter's storage, and this is what getCount and getItem actually
     * read.
     */
    public List<u751fu5316u7cfbu7edfBean> list;
    public u751fu5316u7cfbu7edfAdapter(Context context, int resourceId, List<u751fu5316u7cfbu7edfBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }
    @Override
    public int getCount() {
        // No null check here: both the constructor and updateView need a non-null list.
        return list.size();
    }
    @Override
    public u751fu5316u7cfbu7edfBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Position is the id, so it is not stable once updateView runs.
        return position;
    }
    public void updateView(List<u751fu5316u7cfbu7edfBean> objects){
        list = objects;
        // Makes the view drop its rows and call getView again against the replaced list.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u751fu5316u7cfbu7edfBean bean = getItem(position);
        // Inflates a fresh row per position and ignores convertView, so each row's text comes only
        // from this bean.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView)view.findViewById(R.id.COD)).setText(PubConst.get5string(bean.getCOD()));
        ((TextView)view.findViewById(R.id.P)).setText(bean.getP());
        ((TextView)view.findViewById(R.id.pH)).setText(bean.getpH());
        ((TextView)view.findViewById(R.id.氨氮)).setText(bean.get氨氮());
        ((TextView)view.findViewById(R.id.硝氮)).setText(PubConst.get5string(bean.get硝氮()));
        ((TextView)view.findViewById(R.id.时间)).setText(bean.get取样时间());

        return view;
    }
}
