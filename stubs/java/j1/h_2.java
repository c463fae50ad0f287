/*
 * Stand-in for the charting library MPAndroidChart (no registry here serves it), under the name
 * InvoiceChartFragment and ChartMarkerView import: a plain stand-in with only the members they use.
 */
package j1;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

import k1.j_2;
import m1.c_2;
import s1.d_2;

/** A view from a layout that the chart draws at the selected point. */
public class h_2 extends RelativeLayout {

    public h_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart that shows this marker; this stand-in's chart places the marker itself. */
    public void setChartView(LineChart chart) {
    }

    /** Shows the point: subclasses fill the views first, then this lays them out. */
    public void b(j_2 entry, c_2 highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker's top left corner sits from the point, in pixels. */
    public d_2 getOffset() {
        return new d_2(0, 0);
    }
}
