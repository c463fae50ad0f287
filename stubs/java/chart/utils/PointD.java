/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer uses.
 */
package chart.utils;

/** A point in value space. */
public class PointD {

    public double x;
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Hands the point back; this stand-in keeps no pool, so there is nothing to do. */
    public static void recycle(PointD point) {
    }
}
