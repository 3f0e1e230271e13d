/*
 * ArrayAdapter that renders u73afu4fddu5904u7406u5404u7c7bBean readings into rows with 流量, COD,
 * 氨氮, 电导, P and 时间 fields. It keeps its own public list and overrides getCount and getItem to read
 * from it, so updateView can swap in a new list and redraw. getView inflates a new row on every
 * call instead of reusing convertView.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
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

public class u4e0au6e38u6cb3u6c34Adapter extends ArrayAdapter {
    private final int resourceId;
    /**
     * Only the overridden getCount and getItem read this list. ArrayAdapter's own add, remove and
     * clear act on the list given to super, which is this same list only until updateView replaces
     * it.
     */
    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;
    public u4e0au6e38u6cb3u6c34Adapter(Context context, int textViewResourceId,
                                       List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        super(context, textViewResourceId, objects);
        // The id passed as textViewResourceId is inflated as the whole row, so that layout must
        // contain all six view ids looked up in getView.
        resourceId = textViewResourceId;
        list=objects;
    }
    @Override
    public int getCount() {
            return list.size();
    }
    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {
        return list.get(position);
    }
    public void updateView(List<u73afu4fddu5904u7406u5404u7c7bBean> data){
        this.list=data;
        // notifyDataSetChanged makes the attached list call getCount and getView again, and both
        // now read the new list. Passing null makes the next getCount throw.
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean Bean = getItem(position);
        // No parent and no recycling: convertView is ignored and a new row is built for each
        // position.
        @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView liuliang = (TextView) view.findViewById(R.id.流量);
        liuliang.setText(Bean.get流量());
        TextView cod = (TextView) view.findViewById(R.id.COD);
        cod.setText(Bean.getCOD());
        TextView ad = (TextView) view.findViewById(R.id.氨氮);
        ad.setText(Bean.get氨氮());
        TextView cdd = (TextView) view.findViewById(R.id.电导);
        cdd.setText(Bean.get电导());
        TextView pd = (TextView) view.findViewById(R.id.P);
        pd.setText(Bean.getP());
        TextView time = (TextView) view.findViewById(R.id.时间);
        // 采样时间 goes through PubConst.toNormalDate with mode 1. The storage-level adapter formats
        // the same field with mode 2.
        time.setText(PubConst.toNormalDate(Bean.get采样时间(), 1));
        return view;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
