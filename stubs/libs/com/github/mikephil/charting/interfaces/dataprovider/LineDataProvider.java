package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart's LineDataProvider: the chart handed to a fill formatter. LineChart is
 * the only implementation.
 */
public interface LineDataProvider {
}
