/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The points of one line with its label, colours and widths. */
public class LineDataSet implements ILineDataSet {

    /** How the points are joined; this stand-in joins them with straight lines. */
    public enum Mode { LINEAR }

    private List<Entry> values;
    private final String label;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private PathEffect dashEffect;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    /** Replaces the points. */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    /** The points changed: nothing is cached here, the chart data reads them again
     * (LineData.notifyDataChanged()). */
    public void notifyDataSetChanged() {
    }

    /** Draws the line in dashes. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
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
    public void setDrawIcons(boolean drawIcons) { }
    public void setDrawCircleHole(boolean drawCircleHole) { }
    public void setFormLineWidth(float formLineWidth) { }
    public void setFormLineDashEffect(DashPathEffect formLineDashEffect) { }
    public void setFormSize(float formSize) { }
    public void setValueTextSize(float valueTextSize) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawFilled(boolean drawFilled) { }
    public void setMode(Mode mode) { }
    public void setFillDrawable(Drawable fillDrawable) { }
    public void setFillColor(int fillColor) { }
}
