/*
 * ArrayAdapter that turns each u4ed3u5e93u7ba1u7406u8be6u60c5Bean into a row showing 产品 plus five
 * quantities: 库存, 月入库, 月出库, 日入库 and 日出库. Each quantity is converted to text with
 * PubConst.getIntString. Unlike the two level/reading adapters here, it leaves getCount and
 * getItem to ArrayAdapter's own storage. Every getView call inflates a new row.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u4ed3u5e93u7ba1u7406u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u4ed3u5e93u7ba1u7406u8be6u60c5Adapter extends ArrayAdapter {
        private final int resourceId;
        public u4ed3u5e93u7ba1u7406u8be6u60c5Adapter(Context context, int textViewResourceId,
                                                    List<u4ed3u5e93u7ba1u7406u8be6u60c5Bean> objects) {
            super(context, textViewResourceId, objects);
            // textViewResourceId is inflated as the full row, so it must contain every view id
            // looked up in getView.
            resourceId = textViewResourceId;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // getItem is not overridden here and returns Object, so the cast is needed; an element
            // of any other type throws ClassCastException at this line.
            u4ed3u5e93u7ba1u7406u8be6u60c5Bean Bean = (u4ed3u5e93u7ba1u7406u8be6u60c5Bean) getItem(position);
            // convertView is ignored, so each call builds a new row.
            @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            TextView name = (TextView) view.findViewById(R.id.物资);
            name.setText(Bean.get产品());
            TextView ls = (TextView) view.findViewById(R.id.库存量);
            // All five quantities pass through getIntString before display, while 产品 is set
            // unchanged.
            ls.setText(PubConst.getIntString(Bean.get库存()));
            TextView yr = (TextView) view.findViewById(R.id.本月入库);
            yr.setText(PubConst.getIntString(Bean.get月入库()));
            TextView yc = (TextView) view.findViewById(R.id.本月出库);
            yc.setText(PubConst.getIntString(Bean.get月出库()));
            TextView dr = (TextView) view.findViewById(R.id.当日入库);
            dr.setText(PubConst.getIntString(Bean.get日入库()));
            TextView dc = (TextView) view.findViewById(R.id.当日出库);
            dc.setText(PubConst.getIntString(Bean.get日出库()));
            return view;
        }
}
