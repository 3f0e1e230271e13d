/*
 * ArrayAdapter that renders one u6700u65b0u5316u6210u7b94Bean per row, filling nineteen text views
 * with values from the bean. Most values are copied as returned, while a few are cut or given unit
 * suffixes before display. The bean list lives only in the superclass, which supplies count and
 * item lookups.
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

import com.brirezo.hcbapplication.Bean.u6700u65b0u5316u6210u7b94Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u6700u65b0u5316u6210u7b94Adapter extends ArrayAdapter {


    private final int resourceId;


    /**
     * The list is held only by ArrayAdapter, so additions and removals must go through the
     * superclass.
     */
    public u6700u65b0u5316u6210u7b94Adapter(Context context, int textViewResourceId, List<u6700u65b0u5316u6210u7b94Bean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;


    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast back from Object is needed because the superclass is raw; there is no null
        // check on the entry.
        u6700u65b0u5316u6210u7b94Bean item = (u6700u65b0u5316u6210u7b94Bean) getItem(position);
        // getVF gets a v suffix and get比容偏差 gets %, and each shows no text when null. get长度
        // becomes a double truncated by intValue and gets m, so 12.9 shows as 12m. get化成批号 drops
        // its first eight characters, so an exactly eight-character value shows empty and a
        // shorter one throws StringIndexOutOfBoundsException. The remaining S and E readings are
        // copied unchanged.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.vf)).setText(item.getVF()==null?null:item.getVF()+"v");
        ((TextView) view.findViewById(R.id.化成批号)).setText(item.get化成批号().substring(8));
        ((TextView) view.findViewById(R.id.比容偏差)).setText(item.get比容偏差()==null?null:item.get比容偏差()+"%");
        ((TextView) view.findViewById(R.id.长度)).setText(item.get长度()==null?null:Double.valueOf(item.get长度()).intValue()+"m");
        ((TextView) view.findViewById(R.id.E取样时间)).setText(item.getE取样时间());
        ((TextView) view.findViewById(R.id.SLCap)).setText(item.getSLCap());
        ((TextView) view.findViewById(R.id.SCCap)).setText(item.getSCCap());
        ((TextView) view.findViewById(R.id.SRCap)).setText(item.getSRCap());
        ((TextView) view.findViewById(R.id.lcs)).setText(item.getLCS());
        ((TextView) view.findViewById(R.id.trs)).setText(item.getTRS());
        ((TextView) view.findViewById(R.id.vts)).setText(item.getVTS());
        ((TextView) view.findViewById(R.id.抗弯强度S)).setText(item.get抗弯强度S());

        ((TextView) view.findViewById(R.id.ELCap)).setText(item.getELCap());
        ((TextView) view.findViewById(R.id.ECCap)).setText(item.getECCap());
        ((TextView) view.findViewById(R.id.ERCap)).setText(item.getERCap());
        ((TextView) view.findViewById(R.id.lce)).setText(item.getLCE());
        ((TextView) view.findViewById(R.id.tre)).setText(item.getTRE());
        ((TextView) view.findViewById(R.id.vte)).setText(item.getVTE());
        ((TextView) view.findViewById(R.id.抗弯强度E)).setText(item.get抗弯强度E());


        return view;
    }


}
