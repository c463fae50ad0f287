/*
 * Stand-in for the charting library whose renderers the app keeps under the package chart (no
 * registry here serves it): a plain stand-in with only the members chart.AxisRenderer uses.
 */
package chart.utils;

import android.graphics.RectF;

/** The area the chart draws its content in, and how far it is zoomed. */
public class ViewPort {

    private final RectF content = new RectF();
    private float scaleX = 1f;
    private float scaleY = 1f;

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float contentWidth() {
        return content.width();
    }

    public boolean isFullyZoomedOut() {
        return scaleX <= 1f && scaleY <= 1f;
    }

    public float getOffsetLeft() {
        return content.left;
    }

    public float getContentTop() {
        return content.top;
    }

    public float getContentBottom() {
        return content.bottom;
    }
}
