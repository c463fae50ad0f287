/*
 * Draws dividers between neighbouring RecyclerView items, on top of them: a horizontal one under
 * an item and an optional vertical one at its right edge. Sizes come from the drawables' intrinsic
 * height and width, and a null drawable gives size 0, which switches that divider off. With
 * insetEnabled no space is reserved and the divider covers the bottom or right edge of the earlier
 * item; otherwise getItemOffsets reserves that space and the divider fills it. onDrawOver draws
 * only between consecutive visible children that lie within tolerance of each other and at nearly
 * the same elevation, fading the divider with their alpha.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int horizontalHeight;
    private final int verticalWidth;
    private boolean insetEnabled;

    /**
     * Single-drawable form: the vertical divider is null, so only horizontal dividers are drawn.
     */
    public ListDividerDecoration(Drawable divider, boolean insetEnabled) {
        this(divider, null, insetEnabled);
    }

    public ListDividerDecoration(Drawable horizontalDivider, Drawable verticalDivider,
                                 boolean insetEnabled) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.horizontalHeight = horizontalDivider != null ? horizontalDivider.getIntrinsicHeight() : 0;
        this.verticalWidth = verticalDivider != null ? verticalDivider.getIntrinsicWidth() : 0;
        this.insetEnabled = insetEnabled;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (insetEnabled) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Gap to the right of and below each item, exactly as wide and tall as the dividers
            // drawn into it.
            outRect.set(0, 0, verticalWidth, horizontalHeight);
        }
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        // Adjacency allowance: with a reserved gap the neighbour starts one divider size away, so
        // the tolerance is size + 1; e.g. horizontalHeight 2 gives 3, and a child1 bottom of 100
        // with a child2 top of 102 counts as adjacent.
        float decorationTolerance = insetEnabled ? 1.0f : verticalWidth + 1.0f;
        float marginTolerance = insetEnabled ? 1.0f : horizontalHeight + 1.0f;

        // Pairs i with i+1 only, so the last child gets no divider after it.
        for (int i = 0; i < childCount - 1; i++) {
            View child1 = parent.getChildAt(i);
            View child2 = parent.getChildAt(i + 1);

            if (child1.getVisibility() != View.VISIBLE || child2.getVisibility() != View.VISIBLE) {
                continue;
            }

            float child1Bottom = child1.getBottom() + ViewCompat.getTranslationY(child1);
            float child2Top = child2.getTop() + ViewCompat.getTranslationY(child2);

            float child1Right = child1.getRight() + ViewCompat.getTranslationX(child1);
            float child2Left = child2.getLeft() + ViewCompat.getTranslationX(child2);

            // skip if child2 is neither directly below nor directly to the right of child1
            if ((horizontalHeight == 0 || Math.abs(child2Top - child1Bottom) >= marginTolerance) &&
                    (verticalWidth == 0 || Math.abs(child2Left - child1Right) >= decorationTolerance)) {
                continue;
            }

            float alignment1 = ViewCompat.getTranslationZ(child1) + ViewCompat.getElevation(child1);
            float alignment2 = ViewCompat.getTranslationZ(child2) + ViewCompat.getElevation(child2);

            // skip if the two children are not at the same elevation
            if (Math.abs(alignment2 - alignment1) >= 1.0f) {
                continue;
            }

            float child1Alpha = ViewCompat.getAlpha(child1);
            float child2Alpha = ViewCompat.getAlpha(child2);

            // Translation gets 0.5 added and is truncated, then applied to the bounds so the
            // divider moves with child1's translation.
            int tx = (int) (ViewCompat.getTranslationX(child1) + 0.5f);
            int ty = (int) (ViewCompat.getTranslationY(child1) + 0.5f);

            if (horizontalHeight != 0) {
                int left = child1.getLeft();
                int right = child1.getRight();
                // With inset the divider covers child1's last horizontalHeight pixels; otherwise
                // it starts at child1's bottom, in the reserved gap.
                int top = child1.getBottom() - (insetEnabled ? horizontalHeight : 0);
                int bottom = top + horizontalHeight;

                // Average of the two alphas scaled to 0–255: both 1.0 give 255.5, truncated to
                // 255; alphas 1.0 and 0.5 give 191.
                horizontalDivider.setAlpha((int) (127.5f * (child1Alpha + child2Alpha) + 0.5f));

                horizontalDivider.setBounds(left + tx, top + ty, right + tx, bottom + ty);
                horizontalDivider.draw(canvas);
            }

            if (verticalWidth != 0) {
                int left = child1.getRight() - (insetEnabled ? verticalWidth : 0);
                int right = left + verticalWidth;
                int top = child1.getTop();
                int bottom = child1.getBottom();

                verticalDivider.setAlpha((int) (127.5f * (child1Alpha + child2Alpha) + 0.5f));

                verticalDivider.setBounds(left + tx, top + ty, right + tx, bottom + ty);
                verticalDivider.draw(canvas);
            }
        }
    }
}
