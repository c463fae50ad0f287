/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer uses.
 */
package chart.axis;

/** An axis: how its labels are laid out, and the label values the renderer computes. */
public class AxisBase {

    public float[] entries = new float[]{};
    public float[] centeredEntries = new float[]{};
    public int entryCount;
    public int decimals;

    private int labelCount = 6;
    private float granularity = 1.0f;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;
    private boolean showOnlyMinMax;

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount, boolean showOnlyMinMax) {
        this.labelCount = labelCount;
        this.showOnlyMinMax = showOnlyMinMax;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public boolean isCenterAxisLabels() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }
}
