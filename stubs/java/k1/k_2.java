/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package k1;

import java.util.List;

import o1.e_2;

/** The data sets of a chart and the bounds of all their points. */
public class k_2 {

    private final List<e_2> dataSets;
    private float xMin, xMax, yMin, yMax;

    public k_2(List<e_2> dataSets) {
        this.dataSets = dataSets;
        q();
    }

    public List<e_2> getDataSets() {
        return dataSets;
    }

    /** The number of data sets. */
    public int e() {
        return dataSets.size();
    }

    /** The data set at the index. */
    public e_2 d(int index) {
        return dataSets.get(index);
    }

    /** The points changed: computes the bounds again (all 0 without points). */
    public void q() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (e_2 set : dataSets) {
            for (j_2 entry : set.getValues()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.c());
                yMax = Math.max(yMax, entry.c());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
