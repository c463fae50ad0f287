/*
 * This drawable paints a translucent circle with a 15dp radius, and its intrinsic width and height
 * equal the diameter. setColor replaces the paint and redraws. The circle's centre is shifted
 * right of the bounds centre by one radius. setAlpha and setColorFilter do nothing. The drawable
 * reports itself as stateful, so state changes trigger a redraw.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class CircleIndicatorDrawable extends Drawable {
    private Paint paint;
    private float radius;
    private Context context;

    public CircleIndicatorDrawable(Context context, int color) {
        this.context = context;
        this.radius = dpToPx(15);
        setColor(color);
    }
    /**
     * Converts dp to pixels using the display density of the given context.
     */
    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    public float getRadius() {
        return radius;
    }

    public void setColor(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // keeps the RGB part of the color and applies a fixed alpha of 0xA0
        paint.setColor((color & 0x00FFFFFF) - 1610612736);
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // At a density of 3, the radius is 45px; with a bounds centre at x=100, the circle spans
        // x=100 to x=190.
        canvas.drawCircle(getBounds().centerX() + radius, getBounds().centerY(), radius, paint);
    }
    @Override
    public int getIntrinsicWidth() {
        return (int)(radius * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int)(radius * 2);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    protected final boolean onStateChange(int[] state) {
        // Redraws but returns false, because the drawable's appearance does not depend on the
        // state.
        invalidateSelf();
        return false;
    }
}
