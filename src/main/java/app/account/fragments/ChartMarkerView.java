/*
 * Draws the popup for a highlighted chart point. It writes the entry's value into the tvContent
 * text view and positions the popup centred above the point.
 */
package app.account.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import chart.utils.Utils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {

    private final TextView contentText;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The view is looked up once in the constructor, so the layout passed in must contain
        // tvContent.
        contentText = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // A CandleEntry takes its text from getHigh(); any other entry uses getY(). Both pass 0 and
        // true.
        if (entry instanceof CandleEntry) {
            CandleEntry rangeEntry = (CandleEntry) entry;
            contentText.setText(Utils.formatNumber(rangeEntry.getHigh(), 0, true));
        } else {
            contentText.setText(Utils.formatNumber(entry.getY(), 0, true));
        }
        // The base call comes after the text is set, so MarkerView measures and lays out the popup
        // with the new content.
        super.refreshContent(entry, highlight);

    }

    // Centers the marker horizontally above the selected point
    @Override
    public MPPointF getOffset() {
        // The division is integer. A 121×40 marker gives an offset of (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());

    }
}
