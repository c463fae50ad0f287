/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer uses.
 */
package chart;

import chart.utils.ViewPort;

public abstract class BaseRenderer {

    /** The drawing area and its zoom; null while the chart has none. */
    protected ViewPort viewPort;

    public BaseRenderer(ViewPort viewPort) {
        this.viewPort = viewPort;
    }
}
