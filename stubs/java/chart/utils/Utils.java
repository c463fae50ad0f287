/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer and the
 * statement chart (InvoiceChartFragment, ChartMarkerView, the LineChart stand-in) use.
 */
package chart.utils;

public final class Utils {

    private Utils() {
    }

    /** Rounds to one significant digit: 0.0372 gives 0.04, 1234 gives 1000. */
    public static double roundToNiceNumber(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) {
            return 0;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(Math.abs(number))));
        return Math.round(number / magnitude) * magnitude;
    }

    /** The next double above the value, so that a bound computed with rounding errors still holds. */
    public static double roundToPrecision(double value) {
        return value == Double.POSITIVE_INFINITY ? value : Math.nextUp(value);
    }

    /** The Android version the app runs on. */
    public static int getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /** The number with the given count of decimals, its thousands grouped with commas if asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(java.util.Locale.US, (separateThousands ? "%,." : "%.") + digitCount + "f", number);
    }
}
