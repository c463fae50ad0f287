/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package j1;

/** The legend below the chart: each data set's label beside its line. */
public class e_2 {

    /** The shape drawn beside a label; this stand-in draws a short line. */
    public enum c_2 { LINE }

    public void F(c_2 form) {
    }
}
