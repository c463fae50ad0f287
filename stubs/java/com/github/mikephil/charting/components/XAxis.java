/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import chart.axis.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** The x axis: its labels sit below the chart, turned by an angle, written by a formatter. */
public class XAxis extends AxisBase {

    /** Where the labels sit; this stand-in puts them below the chart. */
    public enum XAxisPosition { BOTTOM }

    private PathEffect gridDashEffect;
    private float labelRotation;
    private ValueFormatter valueFormatter;

    /** Draws the grid lines in dashes. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public PathEffect getGridDashEffect() {
        return gridDashEffect;
    }

    public void setPosition(XAxisPosition position) {
    }

    /** The labels' angle in degrees. */
    public void setLabelRotationAngle(float degrees) {
        labelRotation = degrees;
    }

    public float getLabelRotation() {
        return labelRotation;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Limit lines behind the data: this stand-in draws no limit lines. */
    public void setDrawLimitLinesBehindData(boolean behindData) {
    }
}
