// Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served here): while enabled the chart draws each
// set's colour and label under the x axis.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
