// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served here). The callers only switch it off,
// so it has no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
