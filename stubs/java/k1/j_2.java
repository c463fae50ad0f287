/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package k1;

import android.graphics.drawable.Drawable;

/** One point of a data set: x, y and an icon (this stand-in draws no icons). */
public class j_2 {

    private final float x;
    private final float y;

    public j_2(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** The y value. */
    public float c() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
