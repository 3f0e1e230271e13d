/*
 * BaseAdapter for the video monitoring list, where each row shows the same device icon and the
 * bean's 监控名称. The list is held by reference and swapped by updateView, which then asks the list
 * view to redraw.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirezo.hcbapplication.Bean.u89c6u9891u76d1u63a7_u90e8u95e8Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

/**
 * 视频监控列表：每行显示监控名称
 */
public class u89c6u9891u76d1u63a7_u90e8u95e82Adapter extends BaseAdapter {

    private final Context context;
    private final int resourceId;
    private List<u89c6u9891u76d1u63a7_u90e8u95e8Bean> list;

    public u89c6u9891u76d1u63a7_u90e8u95e82Adapter(Context context, int resourceId, List<u89c6u9891u76d1u63a7_u90e8u95e8Bean> list) {
        this.context = context;
        this.resourceId = resourceId;
        this.list = list;
    }

    public void updateView(List<u89c6u9891u76d1u63a7_u90e8u95e8Bean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // list must be non-null, or getCount throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs do not follow a bean across an updateView.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its two child views are reset, so every call must set
        // both. Inflating with parent and false gives a new row the parent's layout parameters
        // without attaching it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(resourceId, parent, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.mipmap.shebei);
        ((TextView) view.findViewById(R.id.mac)).setText(list.get(position).get监控名称());
        return view;
    }
}
