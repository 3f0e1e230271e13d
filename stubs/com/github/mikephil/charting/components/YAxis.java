// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served here): a value axis at the left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The axis a data set is drawn against. */
    public enum AxisDependency { LEFT }
}
