/*
 * ArrayAdapter over plain maps. Each row shows 名称, the first ten characters of 日期, 结果, and a tag
 * whose text is 标签名称 and whose background colour is parsed from 标签颜色. 日期 and 结果 fall back to the
 * literal "暂无" when absent; the other three keys must be present and non-null.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.R;

import java.util.List;
import java.util.Map;

public class u5173u6ce8u7684u6570Adapter extends ArrayAdapter {
    private final int resourceId;
    private Context context;
    public u5173u6ce8u7684u6570Adapter(Context context, int textViewResourceId,
                                       List<Map<String, Object>> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Map map = (Map) getItem(position);
        @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView name = (TextView) view.findViewById(R.id.名称);
        name.setText(map.get("名称").toString());
        TextView time = (TextView) view.findViewById(R.id.日期);
        // substring(0,10) keeps the first ten characters, so "yyyy-MM-ddTHH:mm" becomes
        // "yyyy-MM-dd". A non-null value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        time.setText(map.get("日期")==null?"暂无":map.get("日期").toString().substring(0,10));
        TextView result = (TextView) view.findViewById(R.id.结果);
        result.setText(map.get("结果")==null?"暂无":map.get("结果").toString());
        TextView type = (TextView) view.findViewById(R.id.type);
        type.setText(map.get("标签名称").toString());
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it can't parse; a missing 标签颜色 fails earlier in
        // toString.
        type.setBackgroundColor(Color.parseColor(map.get("标签颜色").toString()));
        return view;
    }
}
