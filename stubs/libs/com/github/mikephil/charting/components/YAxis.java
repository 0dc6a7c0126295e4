package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis. LineChart sets the minimum to the lowest value it draws;
 * label and grid styling is stored nowhere, as no labels or grid are drawn.
 */
public class YAxis extends ComponentBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private float axisMinimum;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setLabelCount(int count, boolean force) {}
    public void setTextColor(int color) {}
    public void setTextSize(float size) {}
    public void setPosition(YAxisLabelPosition pos) {}
    public void setDrawGridLines(boolean enabled) {}
    public void setAxisLineColor(int color) {}
    public void setGridColor(int color) {}
}
