/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import chart.axis.AxisBase;

/** A y axis, at the left or the right of the chart. */
public class YAxis extends AxisBase {

    private boolean enabled = true;
    private PathEffect gridDashEffect;

    /** Shows or hides the axis. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Draws the grid lines in dashes. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public PathEffect getGridDashEffect() {
        return gridDashEffect;
    }

    /** Limit lines behind the data: this stand-in draws no limit lines. */
    public void setDrawLimitLinesBehindData(boolean behindData) {
    }
}
