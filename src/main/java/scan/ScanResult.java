/*
 * Holds a decoded value, its element counts and the row's start and end points at the same y.
 */
package scan;

import com.google.zxing.ResultPoint;

public final class ScanResult {
    private final int count;
    private final int[] counts;
    private final ResultPoint[] points;

    public ScanResult(int count, int[] counts, int startX, int endX, int y) {
        this.count = count;
        // The array is stored and returned as is, so later changes by the caller show through
        // getCounts.
        this.counts = counts;
        float yPos = y;
        this.points = new ResultPoint[]{new ResultPoint(startX, yPos), new ResultPoint(endX, yPos)};
    }

    public ResultPoint[] getPoints() {
        return this.points;
    }

    public int[] getCounts() {
        return this.counts;
    }

    public int getCount() {
        return this.count;
    }
}
