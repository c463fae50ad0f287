/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.utils;

/** A point in pixels, such as a marker's offset from the point it marks. */
public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
