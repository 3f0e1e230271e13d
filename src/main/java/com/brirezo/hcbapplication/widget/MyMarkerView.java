/*
 * Chart marker that writes the highlighted entry's y value into tvContent before the base class
 * lays the marker out.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.brirezo.hcbapplication.R;

/**
 * 图表上选中点的气泡：显示该点的数值
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Float-to-string conversion shows 12 as "12.0" and switches to exponent form for very
        // large or very small values, such as "1.0E7".
        tvContent.setText(e.getY() + "");
        // Called after setText so that the base class measures and lays out the new text.
        super.refreshContent(e, highlight);
    }
}
