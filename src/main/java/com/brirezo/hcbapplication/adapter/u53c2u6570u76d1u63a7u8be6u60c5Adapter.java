/*
 * Lists monitoring samples for one parameter. Each row shows a shortened sampling time, the
 * parameter name given to the constructor, and the result formatted by MyUtils.Save3. The same
 * name appears on every row, and updateView swaps the list without changing that name.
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

import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyUtils;

import java.util.List;

public class u53c2u6570u76d1u63a7u8be6u60c5Adapter extends ArrayAdapter {

    private final int resourceId;

    public List<u53c2u6570u76d1u63a7Bean> list;

    /**
     * Set once from the constructor; getView writes it into every row's name view.
     */
    public String para;

    public u53c2u6570u76d1u63a7u8be6u60c5Adapter(@NonNull Context context, int textViewResourceId, @NonNull List<u53c2u6570u76d1u63a7Bean> objects,String parameter) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
        para=parameter;
    }


    @Override
    public int getCount() {
        // A null list passed to updateView yields zero rows instead of an exception.
        return list==null?0:list.size();
    }

    @Override
    public u53c2u6570u76d1u63a7Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void updateView(List<u53c2u6570u76d1u63a7Bean> list) {

        this.list = list;
        //通知更新ui
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u53c2u6570u76d1u63a7Bean bean = getItem(position);

        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        ((TextView)view.findViewById(R.id.取样时间)).setText(bean.get取样时间().substring(5,16));
        ((TextView)view.findViewById(R.id.参数名)).setText(para);
        ((TextView)view.findViewById(R.id.参数值)).setText(MyUtils.Save3(bean.get结果()));
        return view;
    }
}
