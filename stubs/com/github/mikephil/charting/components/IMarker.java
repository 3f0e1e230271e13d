// Stand-in for MPAndroidChart's IMarker (MPAndroidChart is not served here): what a chart shows over the selected point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called with the newly selected entry, before the chart draws. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker with (posX, posY) the selected point's pixel position. */
    void draw(Canvas canvas, float posX, float posY);
}
