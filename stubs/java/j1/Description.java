/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package j1;

/** The chart's description text; this stand-in has none to draw. */
public class Description {

    /** Shows or hides the description. */
    public void g(boolean enabled) {
    }
}
