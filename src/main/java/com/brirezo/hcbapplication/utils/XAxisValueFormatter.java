/*
 * Chart x-axis formatter that uses the axis value as an index into the bean list and shows
 * characters 5 to 15 of that entry's 取样时间 string.
 */
package com.brirezo.hcbapplication.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7Bean;

import java.util.List;

public class XAxisValueFormatter extends ValueFormatter {

    private List<u53c2u6570u76d1u63a7Bean> labels;

    public XAxisValueFormatter(List<u53c2u6570u76d1u63a7Bean> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        return labels.get((int) value).get取样时间().substring(5, 16);
    }
}
