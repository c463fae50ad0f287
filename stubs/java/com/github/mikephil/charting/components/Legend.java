/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.components;

/** The legend below the chart: each data set's label beside its line. */
public class Legend {

    /** The shape drawn beside a label; this stand-in draws a short line. */
    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {
    }
}
