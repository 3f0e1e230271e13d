/*
 * Chart x-axis formatter that uses the axis value as a list index and shows characters 5 to 9 of
 * that map's "日期" entry.
 */
package com.brirezo.hcbapplication.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.LinkedHashMap;
import java.util.List;

public class XAxisValueu5173u6ce8Formatter extends ValueFormatter {

    private List<LinkedHashMap<String, Object>> labels;

    public XAxisValueu5173u6ce8Formatter(List<LinkedHashMap<String, Object>> labels) {
        this.labels = labels;

    }

    @Override
    public String getFormattedValue(float value) {
        return labels.get((int) value).get("日期").toString().substring(5, 10);
    }
}
