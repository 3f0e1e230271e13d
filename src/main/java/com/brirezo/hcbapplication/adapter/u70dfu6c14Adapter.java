/*
 * Presents flow, dust, SO2, NOX and O2 readings from u73afu4fddu5904u7406u5404u7c7bBean rows, with
 * the sampling time formatted by PubConst.toNormalDate with argument 2. It keeps its own public
 * list for count and items, separate from the storage ArrayAdapter was given. updateView swaps in
 * a new list and triggers a redraw.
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

import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u70dfu6c14Adapter extends ArrayAdapter{

    private final int resourceId;
    /**
     * The live data source; reassigning it has no effect on screen until notifyDataSetChanged
     * runs.
     */
    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;
    public u70dfu6c14Adapter(Context context, int resourceId, List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }
    @Override
    public int getCount() {
        // A null list throws here, so callers pass an empty list when there is no data.
        return list.size();
    }
    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Returns the row position as the id, so ids shift whenever the list changes.
        return position;
    }
    public void updateView(List<u73afu4fddu5904u7406u5404u7c7bBean> objects){
        list = objects;
        // Required after the swap so the attached list re-reads getCount and rebuilds rows.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean bean = getItem(position);
        // A brand-new row for every position; convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);

        ((TextView)view.findViewById(R.id.流量)).setText(bean.get流量());
        ((TextView)view.findViewById(R.id.烟尘)).setText(bean.get烟尘());
        ((TextView)view.findViewById(R.id.SO2)).setText(bean.getSO2());
        ((TextView)view.findViewById(R.id.NOX)).setText(bean.getNOX());
        ((TextView)view.findViewById(R.id.O2)).setText(bean.getO2());
        ((TextView)view.findViewById(R.id.时间)).setText(PubConst.toNormalDate(bean.get采样时间(),2));

        return view;
    }
}
