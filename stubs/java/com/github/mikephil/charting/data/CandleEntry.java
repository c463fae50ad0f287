/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it): a plain stand-in
 * with only the members InvoiceChartFragment and ChartMarkerView use.
 */
package com.github.mikephil.charting.data;

/** A point that spans a range (a candle): its y is the middle of high and low. */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f, null);
        this.high = high;
    }

    /** The top of the range. */
    public float getHigh() {
        return high;
    }
}
