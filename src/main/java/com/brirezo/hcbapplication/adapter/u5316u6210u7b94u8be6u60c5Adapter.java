/*
 * Renders u5316u6210u7b94u8be6u60c5Bean rows in an ArrayAdapter list. Each row shows the VF value
 * with a volt suffix and a shortened batch number that turns red for one grade value. It also
 * shows a percentage and a whole-metre length derived from the bean, followed by a set of S- and
 * E-suffixed readings copied as they are. Data flows from the list field through getItem into
 * getView, and updateView swaps the list and triggers a redraw.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u5316u6210u7b94u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5316u6210u7b94u8be6u60c5Adapter extends ArrayAdapter {
    private final int resourceId;

    public List<u5316u6210u7b94u8be6u60c5Bean> list;

    public u5316u6210u7b94u8be6u60c5Adapter(@NonNull Context context, int textViewResourceId, @NonNull List<u5316u6210u7b94u8be6u60c5Bean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        list = objects;
    }


    @Override
    public int getCount() {
        // If updateView is given null, the list shows no rows instead of throwing.
        return list==null?0:list.size();
    }

    @Override
    public u5316u6210u7b94u8be6u60c5Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void updateView(List<u5316u6210u7b94u8be6u60c5Bean> list) {

        this.list = list;
        //通知更新ui
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u5316u6210u7b94u8be6u60c5Bean bean = getItem(position);

        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);


        ((TextView) view.findViewById(R.id.VF)).setText(bean.getVF()+"v");
        TextView 化成批号TextView=view.findViewById(R.id.化成批号);
        // The first 8 characters of the batch number are dropped, so "ABCDEFGH0123" becomes
        // "0123". The batch number must be non-null and at least 8 characters long, or substring
        // throws.
        化成批号TextView.setText(bean.get化成批号().substring(8));
        // The grade is null-checked first. Only an exact "不合格" match sets red; other grades keep
        // the layout's text colour.
        if(bean.get判定等级()!=null && bean.get判定等级().equals("不合格")){
            化成批号TextView.setTextColor(Color.parseColor("#ff0000"));//红色
        }
        ((TextView) view.findViewById(R.id.比容偏差)).setText(bean.get比容偏差()==null?null:bean.get比容偏差()+"%");
        ((TextView) view.findViewById(R.id.长度)).setText(bean.get长度()!=null?((int)Double.valueOf(bean.get长度()).doubleValue())+"m":null);

        ((TextView) view.findViewById(R.id.E取样时间)).setText(bean.getE取样时间());
        ((TextView) view.findViewById(R.id.SLCap)).setText(bean.getSLCap());
        ((TextView) view.findViewById(R.id.SCCap)).setText(bean.getSCCap());
        ((TextView) view.findViewById(R.id.SRCap)).setText(bean.getSRCap());
        ((TextView) view.findViewById(R.id.lcs)).setText(bean.getLCS());
        ((TextView) view.findViewById(R.id.trs)).setText(bean.getTRS());
        ((TextView) view.findViewById(R.id.vts)).setText(bean.getVTS());
        ((TextView) view.findViewById(R.id.抗弯强度S)).setText(bean.get抗弯强度S());
        ((TextView) view.findViewById(R.id.ELCap)).setText(bean.getELCap());
        ((TextView) view.findViewById(R.id.ECCap)).setText(bean.getECCap());
        ((TextView) view.findViewById(R.id.ERCap)).setText(bean.getERCap());
        ((TextView) view.findViewById(R.id.lce)).setText(bean.getLCE());
        ((TextView) view.findViewById(R.id.tre)).setText(bean.getTRE());
        ((TextView) view.findViewById(R.id.vte)).setText(bean.getVTE());
        ((TextView) view.findViewById(R.id.抗弯强度E)).setText(bean.get抗弯强度E());

        return view;
    }
}
