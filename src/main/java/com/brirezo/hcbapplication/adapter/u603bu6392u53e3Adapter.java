/*
 * ArrayAdapter that renders one row per u73afu4fddu5904u7406u5404u7c7bBean with seven text views.
 * Six of them are copied from the bean, and one is a sample time converted through
 * PubConst.toNormalDate. getCount and getItem read this class's own list field, which updateView
 * replaces before asking the views to redraw. The superclass keeps the list given to the
 * constructor.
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

public class u603bu6392u53e3Adapter extends ArrayAdapter {

    private final int resourceId;
    /**
     * This field, not the superclass list, is what count and item lookups use.
     */
    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;


    public u603bu6392u53e3Adapter(Context context, int textViewResourceId, List<u73afu4fddu5904u7406u5404u7c7bBean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;
        this.list =  list;
    }

    /**
     * Throws if the list was constructed or updated as null, since size is called on it directly.
     */
    @Override
    public int getCount() {
        return list.size();
    }



    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {

        return list.get(position);
    }

    /**
     * Swaps in a new list reference and triggers a redraw; the superclass list is left unchanged.
     */
    public void updateView( List<u73afu4fddu5904u7406u5404u7c7bBean> mylist){
        this.list=mylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean myBean = getItem(position);

        // A fresh row is inflated for each call. The six readings are shown as the bean returns
        // them, while get采样时间 goes through PubConst.toNormalDate with mode 2 before display.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.流量)).setText(myBean.get流量());
        ((TextView) view.findViewById(R.id.COD)).setText(myBean.getCOD());
        ((TextView) view.findViewById(R.id.硝氮)).setText(myBean.get硝氮());
        ((TextView) view.findViewById(R.id.氨氮)).setText(myBean.get氨氮());
        ((TextView) view.findViewById(R.id.PH)).setText(myBean.getPH());
        ((TextView) view.findViewById(R.id.浊度)).setText(myBean.get浊度());
        ((TextView) view.findViewById(R.id.时间)).setText(PubConst.toNormalDate(myBean.get采样时间(),2));

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
