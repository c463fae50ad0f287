/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package m1;

/** A selected point: its values and the index of its data set. */
public class c_2 {

    public final float x;
    public final float y;
    public final int dataSetIndex;

    public c_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
