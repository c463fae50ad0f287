/*
 * Paints a nine-patch shadow behind each qualifying RecyclerView child, in onDraw so the items
 * cover it. The drawable's padding, read once in the constructor, widens the bounds past every
 * edge of the child, and getItemOffsets reserves no space, so the shadow spills into the
 * surrounding area. Bounds include the child's translation, with 0.5 added and then truncated.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NinePatchItemDecoration extends RecyclerView.ItemDecoration {

    private final NinePatchDrawable shadow;
    private final Rect padding = new Rect();
    private final boolean includeTransparent;

    /**
     * Defaults to also decorating items whose background is a fully transparent color.
     */
    public NinePatchItemDecoration(NinePatchDrawable shadow) {
        this(shadow, true);
    }

    public NinePatchItemDecoration(NinePatchDrawable shadow, boolean includeTransparent) {
        this.shadow = shadow;
        shadow.getPadding(padding);
        this.includeTransparent = includeTransparent;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (shouldDecorate(child)) {
                int tx = (int) (ViewCompat.getTranslationX(child) + 0.5f);
                int ty = (int) (ViewCompat.getTranslationY(child) + 0.5f);

                int left = child.getLeft() - padding.left;
                int right = child.getRight() + padding.right;
                int top = child.getTop() - padding.top;
                int bottom = child.getBottom() + padding.bottom;

                shadow.setBounds(left + tx, top + ty, right + tx, bottom + ty);
                shadow.draw(canvas);
            }
        }
    }

    /**
     * A child qualifies only when it is visible, fully opaque (alpha exactly 1.0, so a fading item
     * loses the shadow at once) and has a background; with includeTransparent false, a
     * ColorDrawable background of alpha 0 also excludes it.
     */
    private boolean shouldDecorate(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (ViewCompat.getAlpha(view) != 1.0f) {
            return false;
        }

        Drawable background = view.getBackground();
        if (background == null) {
            return false;
        }

        return includeTransparent ||
                !(background instanceof ColorDrawable) ||
                ((ColorDrawable) background).getAlpha() != 0;
    }
}
