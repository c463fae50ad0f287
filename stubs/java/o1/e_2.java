/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package o1;

import java.util.List;

import k1.j_2;

/** A line's data set, as the chart draws it. */
public interface e_2 {

    String getLabel();

    List<j_2> getValues();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    /** The dashes of the line, or null for a solid line. */
    android.graphics.PathEffect getDashEffect();
}
