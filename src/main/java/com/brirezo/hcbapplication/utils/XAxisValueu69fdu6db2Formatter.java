/*
 * Chart x-axis formatter that uses the axis value as an index into the sample list given to the
 * constructor and labels it with that sample's 取样时间.
 */
package com.brirezo.hcbapplication.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirezo.hcbapplication.Bean.u69fdu6db2u68c0u6d4bBean;

import java.util.List;

public class XAxisValueu69fdu6db2Formatter extends ValueFormatter {

    private List<u69fdu6db2u68c0u6d4bBean> labels;

    public XAxisValueu69fdu6db2Formatter(List<u69fdu6db2u68c0u6d4bBean> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // The (int) cast truncates toward zero, so 2.9 labels with element 2. Each label drawn
        // also prints the value and the full time to standard output.
        System.out.println("value" + value+ "time" + labels.get((int) value).get取样时间());
        // Keeps the first ten characters, the "yyyy-MM-dd" part. The value must be a valid index
        // and the text at least ten characters long.
        return labels.get((int) value).get取样时间().substring(0, 10);
    }
}
