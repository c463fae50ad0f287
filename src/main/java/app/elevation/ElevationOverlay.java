/*
 * Tints surface-colored backgrounds with the theme's overlay color at an opacity that grows
 * logarithmically with elevation. The constructor reads the theme switch, overlay color, surface
 * color and screen density once. overlayIfTarget checks those and hands off to blendOverlay, which
 * gets its opacity from elevationToOpacity.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * An overlay that applies a translucent color on top of an elevated surface with an
 * alpha value based on the elevation.
 */
public class ElevationOverlay {
    private final int targetColor;
    private final boolean enabled;
    private final int overlayColor;
    private final float density;

    public ElevationOverlay(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.targetColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private boolean isTargetColor(int color) {
        // Only the RGB part of the input is compared, because its alpha is forced to 255, so a
        // translucent surface color still matches.
        return ColorUtils.setAlphaComponent(color, 255) == this.targetColor;
    }

    public float elevationToOpacity(float elevation) {
        // Elevation is divided by density to get dp, then opacity = (4.5·ln(1+dp)+2)/100, capped
        // at 1. For example, elevation 2 at density 2 gives about 0.051. A density or elevation of
        // zero or less gives 0.
        return (this.density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
    }

    public int blendOverlay(int color, float elevation) {
        float opacity = elevationToOpacity(elevation);
        int alpha = Color.alpha(color);
        // Layers the overlay onto an opaque copy of the color, then restores the input's original
        // alpha.
        return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, opacity), alpha);
    }

    public int overlayIfTarget(int color, float elevation) {
        return (this.enabled && isTargetColor(color)) ? blendOverlay(color, elevation) : color;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
