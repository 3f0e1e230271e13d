// Stand-in for MPAndroidChart's LineData (MPAndroidChart is not served here): the line sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(ILineDataSet... dataSets) {
        // Wraps the array in a fixed-size list; MPAndroidChart copies the sets into a new
        // ArrayList.
        this(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** The chart reads the sets each time it draws, so there is nothing to recompute here. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
