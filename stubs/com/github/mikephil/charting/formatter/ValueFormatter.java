// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served here): turns an axis or point value
// into its label; subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0.##");

    /**
     * MPAndroidChart gives String.valueOf(value); this groups and rounds.
     */
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
