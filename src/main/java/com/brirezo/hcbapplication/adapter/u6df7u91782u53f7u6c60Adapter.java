/*
 * Renders one row per u73afu4fddu5904u7406u5404u7c7bBean: six measurement fields plus a sampling
 * time passed through PubConst.toNormalDate with argument 2. Count and items come from the public
 * list field, which updateView replaces before asking the view to redraw. The same bean class also
 * feeds u6df7u9178u5e73u6d41u6c60Adapter and u70dfu6c14Adapter, each binding its own choice of
 * getters.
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

public class u6df7u91782u53f7u6c60Adapter extends ArrayAdapter{

    private final int resourceId;
    /**
     * Read directly by getCount and getItem, so it must hold a non-null list at all times.
     */
    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;
    public u6df7u91782u53f7u6c60Adapter(Context context, int resourceId, List<u73afu4fddu5904u7406u5404u7c7bBean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }
    @Override
    public int getCount() {
        // This throws if list is null. Both the constructor and updateView must be given a real
        // list, even an empty one.
        return list.size();
    }
    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not survive a data swap.
        return position;
    }
    public void updateView(List<u73afu4fddu5904u7406u5404u7c7bBean> objects){
        list = objects;
        // Without this call, the attached list would keep its old count and rows until its next
        // layout.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean bean = getItem(position);
        // Each call inflates a fresh row without a parent and ignores convertView, so every field
        // below is written from the current bean only.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);
        ((TextView)view.findViewById(R.id.流量)).setText(bean.getH());
        ((TextView)view.findViewById(R.id.COD)).setText(bean.getCOD());
        ((TextView)view.findViewById(R.id.硝氮)).setText(bean.get硝氮());
        ((TextView)view.findViewById(R.id.氨氮)).setText(bean.get氨氮());
        ((TextView)view.findViewById(R.id.PH)).setText(bean.getP());
        ((TextView)view.findViewById(R.id.浊度)).setText(bean.getL());
        ((TextView)view.findViewById(R.id.时间)).setText(PubConst.toNormalDate(bean.get采样时间(),2));

        return view;
    }
}
