/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain view that
 * keeps its data and draws its lines, points, axis labels and legend, with only the members that
 * InvoiceChartFragment uses. It neither drags nor zooms.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import chart.AxisRenderer;
import chart.axis.AxisBase;
import chart.utils.PointD;
import chart.utils.Transformer;
import chart.utils.Utils;
import chart.utils.ViewPort;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/** A line chart: its data, axes and legend, and the point a touch selects. */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPort viewPort = new ViewPort();
    private final Transformer transformer = new Transformer();
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private boolean touchEnabled;
    private boolean drawGridBackground;
    private Entry selected;
    private Highlight highlight;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    /** The data changed: draws it again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    // Dragging and zooming: this stand-in always shows the whole data.
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }

    public float getXChartMin() {
        return data == null ? 0f : data.getXMin();
    }

    public float getXChartMax() {
        return data == null ? 0f : data.getXMax();
    }

    public float getYChartMin() {
        return data == null ? 0f : data.getYMin();
    }

    public float getYChartMax() {
        return data == null ? 0f : data.getYMax();
    }

    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Selects the point nearest in x to the touch, in any data set.
            PointD touched = transformer.getValuesByTouchPoint(event.getX(), event.getY());
            selected = null;
            for (int set = 0; set < data.getDataSetCount(); set++) {
                for (Entry entry : data.getDataSetByIndex(set).getValues()) {
                    if (selected == null || Math.abs(entry.getX() - touched.x) < Math.abs(selected.getX() - touched.x)) {
                        selected = entry;
                        highlight = new Highlight(entry.getX(), entry.getY(), set);
                    }
                }
            }
            if (listener != null && selected != null) {
                listener.onValueSelected(selected, highlight);
            } else if (listener != null) {
                listener.onNothingSelected();
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = textPaint.getTextSize();
        float left = text * 7, top = text, right = getWidth() - text * 7, bottom = getHeight() - text * 8;
        if (data == null || right <= left || bottom <= top) {
            return;
        }
        viewPort.setContent(left, top, right, bottom);
        float xMin = getXChartMin(), yMin = getYChartMin();
        Matrix valueToPixel = transformer.valueToPixel;
        valueToPixel.setTranslate(-xMin, -yMin);
        valueToPixel.postScale((right - left) / Math.max(getXChartMax() - xMin, 1f),
                -(bottom - top) / Math.max(getYChartMax() - yMin, 1f));
        valueToPixel.postTranslate(left, bottom);
        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, gridPaint);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setColor(Color.LTGRAY);
        }

        // The y labels at each enabled side, the x labels below, each with its grid line.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            gridPaint.setPathEffect(axis.getGridDashEffect());
            textPaint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float value : ticks(axis, yMin, getYChartMax())) {
                float[] point = {xMin, value};
                valueToPixel.mapPoints(point);
                canvas.drawLine(left, point[1], right, point[1], gridPaint);
                canvas.drawText(Utils.formatNumber(value, axis.decimals, true),
                        axis == axisLeft ? left - text / 2 : right + text / 2, point[1], textPaint);
            }
        }
        gridPaint.setPathEffect(xAxis.getGridDashEffect());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (float value : ticks(xAxis, xMin, getXChartMax())) {
            float[] point = {value, yMin};
            valueToPixel.mapPoints(point);
            canvas.drawLine(point[0], top, point[0], bottom, gridPaint);
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(value)
                    : Utils.formatNumber(value, xAxis.decimals, false);
            // The label's start sits at the tick, turned by the axis angle.
            canvas.save();
            canvas.rotate(xAxis.getLabelRotation(), point[0], bottom + text);
            canvas.drawText(label, point[0] - textPaint.measureText(label), bottom + text, textPaint);
            canvas.restore();
        }

        // Each data set: its line, its points, and its label with a short line in the legend.
        float legendX = left;
        for (int set = 0; set < data.getDataSetCount(); set++) {
            ILineDataSet dataSet = data.getDataSetByIndex(set);
            List<Entry> values = dataSet.getValues();
            float[] points = new float[values.size() * 2];
            for (int i = 0; i < values.size(); i++) {
                points[2 * i] = values.get(i).getX();
                points[2 * i + 1] = values.get(i).getY();
            }
            valueToPixel.mapPoints(points);
            Path path = new Path();
            for (int i = 0; i < points.length; i += 2) {
                if (i == 0) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
            float density = getResources().getDisplayMetrics().density;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(dataSet.getColor());
            linePaint.setStrokeWidth(dataSet.getLineWidth() * density);
            linePaint.setPathEffect(dataSet.getDashEffect());
            canvas.drawPath(path, linePaint);
            canvas.drawLine(legendX, getHeight() - text, legendX + text, getHeight() - text, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(dataSet.getCircleColor());
            for (int i = 0; i < points.length; i += 2) {
                canvas.drawCircle(points[i], points[i + 1], dataSet.getCircleRadius() * density, linePaint);
            }
            String label = dataSet.getLabel() == null ? "" : dataSet.getLabel();
            canvas.drawText(label, legendX + text * 1.5f, getHeight() - text * 0.6f, textPaint);
            legendX += text * 3 + textPaint.measureText(label);
        }

        if (marker != null && selected != null) {
            float[] point = {selected.getX(), selected.getY()};
            valueToPixel.mapPoints(point);
            marker.refreshContent(selected, highlight);
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(point[0] + offset.x, point[1] + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** The axis' label values between min and max, as the app's axis renderer works them out. */
    private float[] ticks(AxisBase axis, float min, float max) {
        new AxisRenderer(viewPort, transformer, axis) { }.updateRange(min, max, false);
        return Arrays.copyOf(axis.entries, axis.entryCount);
    }
}
