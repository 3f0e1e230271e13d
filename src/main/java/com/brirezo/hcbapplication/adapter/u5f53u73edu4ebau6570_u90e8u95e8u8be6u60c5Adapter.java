/*
 * ArrayAdapter listing u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean entries, writing each bean's
 * get姓名 value into one text view and its get日期 value into the 上班时间 view of a row inflated from the
 * given resource.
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

import com.brirezo.hcbapplication.Bean.u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Adapter extends ArrayAdapter {


    private final int resourceId;


    /**
     * The list is held only by the superclass, which therefore answers count and item lookups.
     */
    public u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Adapter(Context context, int textViewResourceId, List<u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;


    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The raw superclass returns Object, so the bean is cast back; there is no null check, so
        // list entries must not be null.
        u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean item = (u90e8u95e8u5f53u73edu4ebau6570u8be6u60c5Bean) getItem(position);
        // Every call inflates a new row, and convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.姓名)).setText(item.get姓名());
        ((TextView) view.findViewById(R.id.上班时间)).setText(item.get日期());
        return view;
    }


}
