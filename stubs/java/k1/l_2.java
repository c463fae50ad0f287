/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package k1;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;

import java.util.List;

import o1.e_2;

/** The points of one line with its label, colours and widths. */
public class l_2 implements e_2 {

    /** How the points are joined; this stand-in joins them with straight lines. */
    public enum a_2 { LINEAR }

    private List<j_2> values;
    private final String label;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private PathEffect dashEffect;

    public l_2(List<j_2> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<j_2> getValues() {
        return values;
    }

    /** Replaces the points. */
    public void z0(List<j_2> values) {
        this.values = values;
    }

    /** The points changed: nothing is cached here, the chart data reads them again (k_2.q()). */
    public void n0() {
    }

    /** Draws the line in dashes. */
    public void G0(float lineLength, float spaceLength, float phase) {
        dashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void p0(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void I0(int circleColor) {
        this.circleColor = circleColor;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void F0(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void J0(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public PathEffect getDashEffect() {
        return dashEffect;
    }

    // Styling that this stand-in does not draw: icons, circle holes, the legend's form, value
    // texts, the highlight line, the fill under the line and the way points are joined.
    public void q0(boolean drawIcons) { }
    public void K0(boolean drawCircleHole) { }
    public void s0(float formLineWidth) { }
    public void r0(DashPathEffect formLineDashEffect) { }
    public void t0(float formSize) { }
    public void u0(float valueTextSize) { }
    public void B0(float lineLength, float spaceLength, float phase) { }
    public void C0(boolean drawFilled) { }
    public void L0(a_2 mode) { }
    public void E0(Drawable fillDrawable) { }
    public void D0(int fillColor) { }
}
