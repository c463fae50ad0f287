/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a touch on the chart selects a point, or selects none. */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry entry, Highlight highlight);

    void onNothingSelected();
}
