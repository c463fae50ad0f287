package chart;

import android.graphics.Color;
import android.graphics.Paint;

import chart.axis.AxisBase;
import chart.utils.PointD;
import chart.utils.Transformer;
import chart.utils.Utils;
import chart.utils.ViewPort;

/**
 * Turns a value range into axis tick entries and their decimal count.
 */
public abstract class AxisRenderer extends BaseRenderer {

    protected Paint fillPaint;
    protected Paint gridPaint;
    protected Paint linePaint;
    protected Paint strokePaint;

    /**
     * transformer to transform values to screen pixels and return
     */
    protected Transformer transformer;

    protected AxisBase axis;

    public AxisRenderer(ViewPort viewPort, Transformer trans, AxisBase axis) {
        super(viewPort);

        this.transformer = trans;
        this.axis = axis;

        // Paints are created only when a viewport exists. Otherwise getFillPaint returns null.
        if (this.viewPort != null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1.0f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);
            linePaint = new Paint();
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(1.0f);
            linePaint.setStyle(Paint.Style.STROKE);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Sets up the axis values for the given range, or for the visible
     * content range when the view is zoomed in.
     */
    public void updateRange(float yMin, float yMax, boolean inverted) {
        // calculate the starting and entry point of the y-labels (depending on zoom / contentrect bounds)
        if (viewPort != null && viewPort.contentWidth() > 10 && !viewPort.isFullyZoomedOut()) {

            // Once the content is laid out and zoomed in, the range is taken from the visible
            // content. Both points use the left offset because only y is read.
            PointD pLeft = transformer.getValuesByTouchPoint(viewPort.getOffsetLeft(),
                    viewPort.getContentBottom());
            PointD pRight = transformer.getValuesByTouchPoint(viewPort.getOffsetLeft(),
                    viewPort.getContentTop());

            if (!inverted) {
                yMin = (float) pLeft.y;
                yMax = (float) pRight.y;
            } else {
                yMin = (float) pRight.y;
                yMax = (float) pLeft.y;
            }
            // These points go back to a pool and must not be used after this.
            PointD.recycle(pLeft);
            PointD.recycle(pRight);
        }

        computeTicks(yMin, yMax);
    }

    /**
     * Computes the exact label entries for the axis.
     */
    protected void computeTicks(float min, float max) {

        int labelCount = this.axis.getLabelCount();
        double range = Math.abs(max - min);

        // A zero label count or an empty or infinite range clears all entries, which also avoids
        // dividing by zero below.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            this.axis.entries = new float[]{};
            this.axis.centeredEntries = new float[]{};
            this.axis.entryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / labelCount;
        double interval = Utils.roundToNiceNumber(rawInterval);

        if (this.axis.isGranularityEnabled() && interval < this.axis.getGranularity())
            interval = this.axis.getGranularity();

        // Normalize interval
        double intervalMagnitude = Utils.roundToNiceNumber(Math.pow(10, (int) Math.log10(interval)));

        // (int) log10 truncates toward zero. For example, 0.5 gives log10 -0.30, truncated to 0,
        // so the magnitude is based on 1.
        if ((int) (interval / intervalMagnitude)
                > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or
            // 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        // Centered labels start one interval early, which adds one entry.
        int n = this.axis.isCenterAxisLabels() ? 1 : 0;

        if (this.axis.isShowOnlyMinMax()) {
            interval = (float) range / (float) (labelCount - 1);
            this.axis.entryCount = labelCount;

            // The arrays only ever grow. entryCount marks how much is valid, and later slots may
            // hold old values.
            if (this.axis.entries.length < labelCount) {
                // Ensure entries has room for all values
                this.axis.entries = new float[labelCount];
            }

            float v = min;
            for (int i = 0; i < labelCount; i++) {
                this.axis.entries[i] = v;
                v += interval;
            }
        } else {

            // Estimated minimum
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (this.axis.isCenterAxisLabels())
                first -= interval;

            // Estimated maximum
            double last = interval == 0.0 ? 0.0 : Utils.roundToPrecision(Math.floor(max / interval) * interval);

            if (interval != 0.0) {

                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            this.axis.entryCount = n;

            if (this.axis.entries.length < n) {
                // Ensure entries has room for all values
                this.axis.entries = new float[n];
            }

            for (int i = 0; i < n; i++) {

                // Turns -0.0 into 0.0, because -0.0 == 0.0 is true.
                if (first == 0.0)
                    first = 0.0;

                this.axis.entries[i] = (float) first;
                first += interval;
            }

            // The centered pass below must use the real entry count.
            labelCount = n;
        }

        // set decimals
        if (interval < 1) {
            // Example: an interval of 0.05 gives ceil(1.30) = 2 decimals.
            this.axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            this.axis.decimals = 0;
        }

        if (this.axis.isCenterAxisLabels()) {

            if (this.axis.centeredEntries.length < labelCount) {
                this.axis.centeredEntries = new float[labelCount];
            }

            // Centered labels sit halfway between neighbouring ticks.
            float offset = (float) interval / 2.0f;

            for (int i = 0; i < labelCount; i++)
                this.axis.centeredEntries[i] = this.axis.entries[i] + offset;
        }
    }

    public Paint getFillPaint() {
        return fillPaint;
    }
}
