// Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served here): the axis under the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels go; the stand-in draws them under the plot. */
    public enum XAxisPosition { BOTTOM }

    /**
     * Ignores the position, which MPAndroidChart applies.
     */
    public void setPosition(XAxisPosition position) {
    }
}
