/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package p1;

import k1.j_2;
import m1.c_2;

/** Told when a touch on the chart selects a point, or selects none. */
public interface d_2 {

    void q(j_2 entry, c_2 highlight);

    void K();
}
