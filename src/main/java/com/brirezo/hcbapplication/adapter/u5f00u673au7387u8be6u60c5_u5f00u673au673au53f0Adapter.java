/*
 * ArrayAdapter that renders a list of strings, placing each one in the 机台 text view of a row
 * inflated from the given resource.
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

import java.util.List;

public class u5f00u673au7387u8be6u60c5_u5f00u673au673au53f0Adapter extends ArrayAdapter {

    private final int resourceId;



    /**
     * Only the superclass keeps the list, so it supplies getCount and getItem here.
     */
    public u5f00u673au7387u8be6u60c5_u5f00u673au673au53f0Adapter(Context context, int textViewResourceId, List<String> list) {
        super(context, textViewResourceId, list);
        resourceId = textViewResourceId;


    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast to String is needed because the raw ArrayAdapter's getItem returns Object.
        String item = (String) getItem(position);
        // Each call inflates a fresh row and ignores convertView.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        ((TextView) view.findViewById(R.id.机台)).setText(item);
        return view;
    }


}
