package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData: the data sets a LineChart draws. Value labels are never
 * drawn, so their setters store nothing.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Bounds are computed when drawn, so there is nothing to recompute. */
    public void notifyDataChanged() {}
    public void setValueTextSize(float size) {}
    public void setDrawValues(boolean enabled) {}
}
