/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer uses.
 */
package chart.utils;

import android.graphics.Matrix;

/** Turns values into screen pixels and back. */
public class Transformer {

    /** Maps a value to its pixel. */
    public final Matrix valueToPixel = new Matrix();

    public PointD getValuesByTouchPoint(float x, float y) {
        Matrix pixelToValue = new Matrix();
        valueToPixel.invert(pixelToValue);
        float[] point = {x, y};
        pixelToValue.mapPoints(point);
        return new PointD(point[0], point[1]);
    }
}
