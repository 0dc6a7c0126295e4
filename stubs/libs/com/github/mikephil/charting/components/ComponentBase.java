package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart parts (axes, legend, description) that can be switched off.
 */
public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
