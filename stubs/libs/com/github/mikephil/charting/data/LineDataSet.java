package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: the points of one line and how LineChart draws it.
 * Circles, highlights and curves are not drawn, so their setters do nothing; the line is straight.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private int color = 0xFF000000;
    private float lineWidth = 1f;
    private boolean drawFilled;
    private int fillColor = 0xFFC0C0C0;
    private int fillAlpha = 85;
    /**
     * Null by default, so LineChart fills down to the lowest y value, unlike the library, whose
     * LineDataSet starts with a DefaultFillFormatter.
     */
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    public void setFillFormatter(IFillFormatter fillFormatter) {
        this.fillFormatter = fillFormatter;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public void setMode(Mode mode) {}
    public void setCubicIntensity(float intensity) {}
    public void setDrawCircles(boolean enabled) {}
    public void setCircleRadius(float radius) {}
    public void setCircleColor(int color) {}
    public void setHighLightColor(int color) {}
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {}
}
