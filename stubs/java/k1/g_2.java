/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package k1;

/** A point that spans a range (a candle): its y is the middle of high and low. */
public class g_2 extends j_2 {

    private final float high;

    public g_2(float x, float high, float low) {
        super(x, (high + low) / 2f, null);
        this.high = high;
    }

    /** The top of the range. */
    public float h() {
        return high;
    }
}
