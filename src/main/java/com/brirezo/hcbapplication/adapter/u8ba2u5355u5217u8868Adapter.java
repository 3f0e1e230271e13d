/*
 * Array adapter for order rows given as column-name maps, holding the list itself so updateView
 * can replace it. getView writes the order ID and 规格 into one TextView, and 电压, the 比容 range and
 * 厚度 into another. The package-private resourceId and the static text helper are reused by the
 * pending-review subclass.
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

import com.brirezo.hcbapplication.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单列表：每行显示订单号、规格，以及电压、比容、厚度。
 */
public class u8ba2u5355u5217u8868Adapter extends ArrayAdapter {

    /**
     * Package-private so the subclass can inflate the same layout.
     */
    final int resourceId;
    public List<LinkedHashMap<String, Object>> list;

    public u8ba2u5355u5217u8868Adapter(Context context, int textViewResourceId, List<LinkedHashMap<String, Object>> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LinkedHashMap<String, Object> getItem(int position) {
        return list.get(position);
    }

    public void updateView(List<LinkedHashMap<String, Object>> mylist) {
        this.list = mylist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LinkedHashMap<String, Object> map = getItem(position);
        // A new row is inflated on every call, ignoring convertView. ID must be present and
        // numeric: an ID of 1005.0 prints as 1005, while a null ID throws.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.规格)).setText("订单号：" + Double.valueOf(map.get("ID").toString()).intValue()
                + "　规格：" + text(map.get("规格")));
        ((TextView) view.findViewById(R.id.比容)).setText("电压：" + text(map.get("电压规格"))
                + "　比容：" + text(map.get("比容下限")) + "—" + text(map.get("比容上限"))
                + "　厚度：" + text(map.get("厚度规格")));
        return view;
    }

    /**
     * Null becomes an empty string and any other value its toString, so a missing 比容下限 leaves the
     * range as just "—" and the upper bound.
     */
    static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
