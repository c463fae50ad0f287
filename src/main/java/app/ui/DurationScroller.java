/*
 * Scroller that scales the duration of each startScroll by a settable factor; the default of 1.0
 * leaves it unchanged.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private double durationFactor = 1.0D;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double factor) {
        durationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With factor 2.0 a 250 ms scroll runs 500 ms; the cast truncates any fractional
        // milliseconds.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
