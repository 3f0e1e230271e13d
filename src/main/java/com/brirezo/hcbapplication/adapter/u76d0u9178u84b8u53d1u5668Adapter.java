/*
 * Renders one row per u76d0u9178u84b8u53d1u5668Bean, copying Al, H, L, PO4, SO4 and the sampling
 * time straight into text views. Count and items come from the public list field. updateView swaps
 * that list and asks the attached view to redraw, so the screen follows whichever list was set
 * last.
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

import com.brirezo.hcbapplication.Bean.u76d0u9178u84b8u53d1u5668Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u76d0u9178u84b8u53d1u5668Adapter extends ArrayAdapter{

    private final int resourceId;
    /**
     * Kept apart from ArrayAdapter's internal storage, and this list is what every override reads.
     */
    public List<u76d0u9178u84b8u53d1u5668Bean> list;
    public u76d0u9178u84b8u53d1u5668Adapter(Context context, int resourceId, List<u76d0u9178u84b8u53d1u5668Bean> objects) {
        super(context, resourceId, objects);
        this.resourceId = resourceId;
        list = objects;
    }
    @Override
    public int getCount() {
        // A null list throws here, so an empty list must stand for no data.
        return list.size();
    }
    @Override
    public u76d0u9178u84b8u53d1u5668Bean getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions and change meaning after updateView.
        return position;
    }
    public void updateView(List<u76d0u9178u84b8u53d1u5668Bean> objects){
        list = objects;
        // Without this call, the view would keep the previous count and rows until its next
        // layout.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u76d0u9178u84b8u53d1u5668Bean bean = getItem(position);
        // A new row is inflated without a parent for every call, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId,null);

        ((TextView)view.findViewById(R.id.Al)).setText(bean.getAl());
        ((TextView)view.findViewById(R.id.H)).setText(bean.getH());
        ((TextView)view.findViewById(R.id.L)).setText(bean.getL());
        ((TextView)view.findViewById(R.id.PO4)).setText(bean.getPO4());
        ((TextView)view.findViewById(R.id.SO4)).setText(bean.getSO4());
        ((TextView)view.findViewById(R.id.时间)).setText(bean.get取样时间());

        return view;
    }
}
