/*
 * Chart value formatter printing three fixed decimals with thousands grouping, then " $"; 1234.5
 * becomes "1,234.500 $".
 */
package com.brirezo.hcbapplication.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter extends ValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.000");
    }

    @Override
    public String getFormattedValue(float value) {

        return mFormat.format(value) + " $";
    }


}
