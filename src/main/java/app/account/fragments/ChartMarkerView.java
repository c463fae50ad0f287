package app.account.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import chart.utils.Utils;

import k1.g_2;
import k1.j_2;
import m1.c_2;
import s1.d_2;

/**
 * Suppressed because the only constructor needs a layout resource, so the view cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends j1.h_2 {

    private final TextView contentText;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tvContent);
    }

    @Override
    public void b(j_2 entry, c_2 highlight) {
        // A g_2 entry takes its text from h(); any other entry uses c(). Both pass 0 and true.
        if (entry instanceof g_2) {
            g_2 rangeEntry = (g_2) entry;
            contentText.setText(Utils.formatNumber(rangeEntry.h(), 0, true));
        } else {
            contentText.setText(Utils.formatNumber(entry.c(), 0, true));
        }
        // The text is set before the superclass call.
        super.b(entry, highlight);

    }

    // Centers the marker horizontally above the selected point
    @Override
    public d_2 getOffset() {
        // A 120×40 marker gives (-60, -40). Integer division rounds odd widths toward zero, so 121
        // also gives -60.
        return new d_2(-(getWidth() / 2), -getHeight());

    }
}
