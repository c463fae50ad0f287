/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package j1;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import chart.axis.AxisBase;

/** A y axis, at the left or the right of the chart. */
public class a_2 extends AxisBase {

    private boolean enabled = true;
    private PathEffect gridDashEffect;

    /** Shows or hides the axis. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Draws the grid lines in dashes. */
    public void i(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public PathEffect getGridDashEffect() {
        return gridDashEffect;
    }

    /** Limit lines behind the data: this stand-in draws no limit lines. */
    public void D(boolean behindData) {
    }
}
