/*
 * ArrayAdapter that renders u5185u90e8u6c9fu901au8bb0u5f55Bean entries, with the publish time,
 * name, trimmed content and three counters in each row. The bean list is held by the superclass.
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

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class u6211u7684u53d1u5e03Adapter extends ArrayAdapter {


    private final int resourceId;


    public u6211u7684u53d1u5e03Adapter(Context context, int textViewResourceId, List<u5185u90e8u6c9fu901au8bb0u5f55Bean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;


    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast is needed because the raw ArrayAdapter returns Object; entries must not be
        // null.
        u5185u90e8u6c9fu901au8bb0u5f55Bean item = (u5185u90e8u6c9fu901au8bb0u5f55Bean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        // Formats get发布日期 as year-month-day hour:minute, with seconds dropped, in the default time
        // zone. A null content becomes empty text, but the 阅读, 点赞 and 评论 values are converted with
        // toString and must be non-null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        ((TextView) view.findViewById(R.id.发出时间)).setText(sdf.format(item.get发布日期()));
        ((TextView) view.findViewById(R.id.姓名)).setText(item.get姓名());
        ((TextView) view.findViewById(R.id.内容)).setText(item.get内容()==null?"":item.get内容().trim());
        ((TextView) view.findViewById(R.id.阅读)).setText(item.get阅读().toString());
        ((TextView) view.findViewById(R.id.like_num)).setText(item.get点赞().toString());

        ((TextView) view.findViewById(R.id.comment_num)).setText(item.get评论().toString());
        return view;
    }


}
