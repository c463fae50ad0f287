/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in has none to draw. */
public class Description {

    /** Shows or hides the description. */
    public void setEnabled(boolean enabled) {
    }
}
