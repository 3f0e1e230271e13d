// Stand-in for MPAndroidChart's Highlight (MPAndroidChart is not served here): which point of which set is selected.
package com.github.mikephil.charting.highlight;

/**
 * Has none of MPAndroidChart's getters.
 */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
