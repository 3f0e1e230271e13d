// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served here): label text size (dp), grid lines,
// range, label spacing and the formatter of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private float textSize = 10f;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity;
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setTextSize(float size) {
        // The size is stored as given. MPAndroidChart clamps an axis text size to between 6 and 24
        // dp.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The axis range: the set minimum/maximum, else the data's. */
    public float min(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public float max(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    /** About count labels; force puts exactly count labels from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // count is stored unclamped, and labelValues only raises it to at least 2, with no upper
        // limit. MPAndroidChart limits the label count to between 2 and 25.
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The values that get a label in [min, max]: about labelCount of them, steps a multiple of the granularity. */
    public List<Float> labelValues(float min, float max) {
        List<Float> out = new ArrayList<>();
        int count = Math.max(2, labelCount);
        double step = (max - min) / (count - 1);
        if (forceLabels) {
            for (int i = 0; i < count; i++) {
                out.add((float) (min + i * step));
            }
            return out;
        }
        if (granularity > 0) {
            step = Math.max(1, Math.ceil(step / granularity)) * granularity;
        } else if (step > 0) {
            // a round step: 1, 2 or 5 times a power of ten
            double power = Math.pow(10, Math.floor(Math.log10(step)));
            double n = step / power;
            step = (n >= 7 ? 10 : n >= 3 ? 5 : n >= 1.5 ? 2 : 1) * power;
        }
        if (step <= 0) {
            out.add(min);
            return out;
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            out.add((float) (granularity > 0 ? Math.round(v / granularity) * granularity : Math.round(v / step) * step) + 0f);
        }
        return out;
    }
}
