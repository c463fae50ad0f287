/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.interfaces.datasets;

import java.util.List;

import com.github.mikephil.charting.data.Entry;

/** A line's data set, as the chart draws it. */
public interface ILineDataSet {

    String getLabel();

    List<Entry> getValues();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    /** The dashes of the line, or null for a solid line. */
    android.graphics.PathEffect getDashEffect();
}
