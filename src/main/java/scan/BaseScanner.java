/*
 * Provides reusable count buffers and static helpers for one-dimensional barcode readers built on
 * ZXing's OneDReader. The helpers sum element widths and nudge the smallest or largest count by
 * one. They also test whether four bins fall within a fixed ratio range, and pick the first
 * pattern whose variance against observed counts is low enough.
 */
package scan;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class BaseScanner extends OneDReader {
    protected final int[] rowCounts = new int[4];
    protected final int[] colCounts = new int[8];
    protected final float[] rowPositions = new float[4];
    protected final float[] colPositions = new float[4];
    /**
     * Both bin arrays have four entries, half the length of colCounts.
     */
    protected final int[] rowBins = new int[colCounts.length / 2];
    protected final int[] colBins = new int[colCounts.length / 2];

    protected BaseScanner() {
    }

    protected static int sumCounts(int[] array) {
        int total = 0;
        for (int i = 0; i < array.length; i++) {
            int value = array[i];
            total += value;
        }
        return total;
    }

    /**
     * Decrements the count whose value is lowest, taking the first one on ties; values needs at
     * least as many entries as counts. incrementMaximum mirrors this for the highest value.
     */
    protected static void decrementMinimum(int[] counts, float[] values) {
        int index = 0;
        float minValue = values[0];
        for (int i = 1; i < counts.length; i++) {
            float value = values[i];
            if (value < minValue) {
                minValue = value;
                index = i;
            }
        }
        counts[index]--;
    }

    protected static void incrementMaximum(int[] counts, float[] values) {
        int index = 0;
        float maxValue = values[0];
        for (int i = 1; i < counts.length; i++) {
            float value = values[i];
            if (value > maxValue) {
                maxValue = value;
                index = i;
            }
        }
        counts[index]++;
    }

    /**
     * Example: bins {5, 4, 1, 1} give 9 / 11 ≈ 0.818, inside the range, and the largest bin 5 is
     * under ten times the smallest, so the result is true.
     */
    protected static boolean isValidRatio(int[] bins) {
        int leftSum = bins[0] + bins[1];
        float allSum = leftSum + bins[2] + bins[3];
        float ratio = leftSum / allSum;
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < bins.length; i++) {
                int val = bins[i];
                if (val > max) {
                    max = val;
                }
                if (val < min) {
                    min = val;
                }
            }
            return max < 10 * min;
        }
        return false;
    }

    protected static int matchPattern(int[] counts, int[][] pattern) throws NotFoundException {
        int patternCount = pattern.length;
        for (int i = 0; i < patternCount; i++) {
            // Each pattern is scored with OneDReader's variance using 0.4 as the per-element
            // limit; the first one scoring under 0.2 wins, so pattern order decides ties.
            float variance = patternMatchVariance(counts, pattern[i], 0.4f);
            if (variance < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
