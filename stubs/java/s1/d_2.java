/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package s1;

/** A point in pixels, such as a marker's offset from the point it marks. */
public class d_2 {

    public final float x;
    public final float y;

    public d_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
