/*
 * Loads a drawable resource and returns it wrapped with a tint taken from a color resource.
 */
package app.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtil {

    public static Drawable tintDrawable(Context context, int id, int colorId) {
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        final Drawable drawable =
                context.getResources().getDrawable(id).mutate();

        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(colorId));

        return wrappedDrawable;
    }
}
