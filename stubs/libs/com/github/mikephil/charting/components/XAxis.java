package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis. The app only switches it off.
 */
public class XAxis extends ComponentBase {
}
