/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label. */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
