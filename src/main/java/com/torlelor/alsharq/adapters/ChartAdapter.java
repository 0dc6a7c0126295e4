/*
 * Draws one line chart of the float values inside a RecyclerView that always has a single row.
 * onBindViewHolder styles the chart and its axes, then setData turns each value into an Entry
 * whose x is its list index. The first time a chart has no data, setData builds a styled, filled
 * data set. When the chart already holds data, setData only swaps the values of the existing first
 * data set, so the styling from the first bind is kept.
 */
package com.torlelor.alsharq.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ViewHolder>{
    List<Float> chartValue;

    public ChartAdapter(List<Float> chartValue) {
        this.chartValue = chartValue;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LineChart lineChart = holder.chart;
        // Zero offsets let the plot fill the whole view, which is why the left labels are placed
        // inside the chart below.
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);
        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        YAxis y = lineChart.getAxisLeft();
        // With force set to false, the axis may choose a label count near three that gives round
        // steps, rather than exactly three.
        y.setLabelCount(3, false);
        y.setTextColor(Color.LTGRAY);
        y.setTextSize(12f);
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setDrawGridLines(true);
        y.setAxisLineColor(Color.WHITE);

        // Both axes are on. Grid colour and text size are set for both, so labels appear on each
        // side.
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisRight().setGridColor(Color.LTGRAY);
        lineChart.getAxisLeft().setGridColor(Color.LTGRAY);
        lineChart.getAxisLeft().setTextSize(12f);
        lineChart.getAxisRight().setTextSize(12f);
        lineChart.getLegend().setEnabled(false);
        // Animates both axes over 1000 ms each.
        lineChart.animateXY(1000, 1000);

        lineChart.invalidate();
        setData(lineChart);
    }

    private void setData(LineChart lineChart) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // Example: values [3.5, 4.0] give entries (0, 3.5) and (1, 4.0). A null element fails when
        // it is unboxed into an Entry.
        for (int i = 0; i < chartValue.size(); i++) {
            Float value = chartValue.get(i);
            entries.add(new Entry(i, value));
        }
        // The ready-data branch is taken when this chart already has at least one data set, for
        // example on a rebind of the same holder.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) { //For ready Data
            LineDataSet lineDataSet =
                    (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // Both notify calls make the data and the chart recompute their min/max, so the axes
            // fit the new values. Without them the old range would be kept.
            lineDataSet.setValues(entries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {//For unReady Data
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0f);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(.5f);
            dataSet.setCircleRadius(0f);
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setColor(Color.BLACK);
            dataSet.setFillColor(Color.LTGRAY);
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            // The fill is drawn down to the left axis minimum instead of y = 0. With values such
            // as 95..105, the shaded area then stops at the bottom of the visible range. The
            // lambda reads the chart passed in, not the data set argument.
            dataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            LineData data = new LineData(dataSet);
            data.setValueTextSize(9f);
            // Point values are not drawn on the line, so the text size above is not shown.
            data.setDrawValues(false);
            lineChart.setData(data);
        }
    }

    @Override
    public int getItemCount() {
        // The whole list is drawn by the one row, so a change to chartValue shows only after that
        // row is rebound.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LineChart chart;

        public ViewHolder(View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.chart1);
        }
    }
}
