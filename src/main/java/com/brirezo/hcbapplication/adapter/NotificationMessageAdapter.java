/*
 * Renders each communication record as one row by inflating the given layout and filling four text
 * views from the record's getters. The base ArrayAdapter holds the list and supplies the count and
 * item lookup, so only getView is overridden.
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

//内部通讯记录Adapter
public class NotificationMessageAdapter extends ArrayAdapter {
    /**
     * Layout inflated for every row.
     */
    private final int resourceId;
    public NotificationMessageAdapter(Context context, int textViewResourceId, List<u5185u90e8u6c9fu901au8bb0u5f55Bean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u5185u90e8u6c9fu901au8bb0u5f55Bean record = (u5185u90e8u6c9fu901au8bb0u5f55Bean) getItem(position);
        // A new view is inflated on every call and convertView is not reused, so each row pays for
        // a full inflation and four findViewById lookups.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView sendTime = (TextView) view.findViewById(R.id.发出时间);
        // A null send time shows as empty text; otherwise it is formatted to minute precision as
        // year-month-day and a 24-hour hour:minute.
        sendTime.setText(record.get发出时间() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(record.get发出时间()));
        TextView senderName = (TextView) view.findViewById(R.id.姓名);
        senderName.setText(record.get姓名());
        TextView category = (TextView) view.findViewById(R.id.类别);
        category.setText(record.get类别());
        TextView content = (TextView) view.findViewById(R.id.内容);
        // Content is trimmed of leading and trailing whitespace, and a null value becomes empty
        // text instead of failing on trim.
        content.setText(record.get内容() == null ? "" : record.get内容().trim());
        return view;
    }
}
