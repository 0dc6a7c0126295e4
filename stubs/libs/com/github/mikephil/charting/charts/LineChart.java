package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/**
 * Stand-in for MPAndroidChart's LineChart: keeps the LineData it is given and draws each data set
 * as a straight-segment line scaled to the view, with an optional fill below it. Touch, zoom,
 * animation, axis labels, grid, legend and description are not drawn, so their setters do nothing.
 */
public class LineChart extends View implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float offLeft, offTop, offRight, offBottom;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Recomputes the value bounds; the axis minimum follows the lowest y value. */
    public void notifyDataSetChanged() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // Both y axes get the lowest y value as their minimum on every data change, unlike the
        // library, which keeps a minimum set earlier through setAxisMinimum.
        axisLeft.setAxisMinimum(minY);
        axisRight.setAxisMinimum(minY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data or with only empty data sets, unlike the library, which
        // shows its "No chart data available." text in that case.
        if (data == null || minX > maxX) return;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (Entry e : set.getValues()) {
                lastX = px(e.getX());
                if (line.isEmpty()) {
                    firstX = lastX;
                    line.moveTo(lastX, py(e.getY()));
                } else {
                    line.lineTo(lastX, py(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = py(set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this) : minY);
                Path fill = new Path(line);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
        }
    }

    private float px(float x) {
        float w = getWidth() - offLeft - offRight;
        return offLeft + (maxX > minX ? (x - minX) / (maxX - minX) * w : w / 2);
    }

    private float py(float y) {
        float h = getHeight() - offTop - offBottom;
        return offTop + h - (maxY > minY ? (y - minY) / (maxY - minY) * h : h / 2);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {}
    public void setDragEnabled(boolean enabled) {}
    public void setScaleEnabled(boolean enabled) {}
    public void setPinchZoom(boolean enabled) {}
    public void setDrawGridBackground(boolean enabled) {}
    public void setMaxHighlightDistance(float distance) {}
    public void animateXY(int durationX, int durationY) {}
}
