/*
 * Lists u73afu4fddu5904u7406u5404u7c7bBean samples in an ArrayAdapter, with each row showing six
 * measured values and a sampling time. The item value passed to the constructor decides which mode
 * PubConst.toNormalDate uses for the time. updateView swaps the list and redraws but leaves item
 * unchanged.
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

public class u5404u7c7bu51fau6c34Adapter extends ArrayAdapter {
    private final int resourceId;

    public List<u73afu4fddu5904u7406u5404u7c7bBean> list;

    /**
     * Chosen once by the caller; getView only recognises the values 1 to 4.
     */
    public int item;
    public u5404u7c7bu51fau6c34Adapter(@NonNull Context context, int textViewResourceId, @NonNull List<u73afu4fddu5904u7406u5404u7c7bBean> objects,int i) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
        item=i;
    }


    @Override
    public int getCount() {
        // size is called directly, so the list must not be null.
        return list.size();
    }

    @Override
    public u73afu4fddu5904u7406u5404u7c7bBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void updateView(List<u73afu4fddu5904u7406u5404u7c7bBean> list) {

        this.list = list;
        //通知更新ui
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u73afu4fddu5904u7406u5404u7c7bBean bean = getItem(position);

        // A fresh row is inflated per call, and each measured value is copied as a plain string.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView) view.findViewById(R.id.流量)).setText(bean.get流量());
        ((TextView)view.findViewById(R.id.COD)).setText(bean.getCod());
        ((TextView)view.findViewById(R.id.硝氮)).setText(bean.get硝氮());
        ((TextView)view.findViewById(R.id.氨氮)).setText(bean.get氨氮());
        ((TextView)view.findViewById(R.id.P)).setText(bean.getP());
        ((TextView)view.findViewById(R.id.浊度)).setText(bean.get浊度());
        TextView 时间=view.findViewById(R.id.时间);

        // Items 1 and 2 pass mode 2 to toNormalDate, and items 3 and 4 pass mode 1. Any other
        // value matches no case, so the time view keeps whatever text the layout defines.
        switch (item){
            case 1:
            case 2:
                时间.setText(PubConst.toNormalDate(bean.get采样时间(),2));
                break;
            case 3:
            case 4:
                时间.setText(PubConst.toNormalDate(bean.get采样时间(),1));
                break;

        }

        return view;
    }
}
