/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package j1;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import chart.axis.AxisBase;
import l1.e_2;

/** The x axis: its labels sit below the chart, turned by an angle, written by a formatter. */
public class i_2 extends AxisBase {

    /** Where the labels sit; this stand-in puts them below the chart. */
    public enum a_2 { BOTTOM }

    private PathEffect gridDashEffect;
    private float labelRotation;
    private e_2 valueFormatter;

    /** Draws the grid lines in dashes. */
    public void i(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public PathEffect getGridDashEffect() {
        return gridDashEffect;
    }

    public void N(a_2 position) {
    }

    /** The labels' angle in degrees. */
    public void M(float degrees) {
        labelRotation = degrees;
    }

    public float getLabelRotation() {
        return labelRotation;
    }

    public void I(e_2 formatter) {
        valueFormatter = formatter;
    }

    public e_2 getValueFormatter() {
        return valueFormatter;
    }

    /** Limit lines behind the data: this stand-in draws no limit lines. */
    public void D(boolean behindData) {
    }
}
