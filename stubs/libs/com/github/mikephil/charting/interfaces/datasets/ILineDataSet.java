package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: the type a fill formatter is handed. LineDataSet is
 * the only implementation.
 */
public interface ILineDataSet {
}
