/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package l1;

/** Turns an axis value into its label. */
public interface e_2 {

    String d(float value);
}
