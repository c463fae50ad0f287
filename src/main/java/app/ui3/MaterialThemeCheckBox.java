/*
 * Check box whose constructor wraps its context in the Material theme overlay, applies any
 * buttonTint attribute and records the useMaterialThemeColors attribute. When the view is
 * attached, or when setUseMaterialThemeColors is called, the button can be tinted with a
 * four-state color list composed from three theme colors. That list is built on first request and
 * kept in a field, so later calls reuse the same instance. A button tint already present at attach
 * time keeps the theme list from being applied then.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Check box that can tint its button with a color list built from the theme's
 * {@code colorControlActivated}, {@code colorOnSurface} and {@code colorSurface}.
 */
public class MaterialThemeCheckBox extends AppCompatCheckBox {

    /**
     * Default style used both for the theme overlay and as the fallback style when reading
     * attributes.
     */
    private static final int styleResId = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Each row pairs by index with the colors array built below; together the four rows cover
     * every combination of enabled and checked.
     */
    private static final int[][] stateList =
            new int[][]{
                    {android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    /**
     * Null until getMaterialThemeColorsTintList first builds it.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        // Falls back to the theme's checkboxStyle attribute as the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, styleResId), attrs, defStyleAttr);
        // Rebinds to the wrapped context so attributes and colors are read from the overlaid
        // theme, not the caller's.
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        styleResId);

        int buttonCompatResourceId = R.styleable.MaterialCheckBox_buttonTint;
        // Sets a tint only when buttonTint comes from XML or the default style; otherwise the
        // button keeps its current tint.
        if (a.hasValue(buttonCompatResourceId)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(context, a, buttonCompatResourceId));
        }

        // Defaults to false when neither the XML nor the style sets the attribute.
        this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

        // The array must not be read once recycled.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[][] checkboxStates = stateList;
            int[] colors = new int[checkboxStates.length];
            int colorControlActivated =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Alpha 1 makes the result plain colorControlActivated, so an enabled, checked box
            // shows the accent color fully.
            colors[0] = MaterialColors.layer(colorOnSurface, colorControlActivated, 1f);
            // Unchecked and enabled: colorOnSurface at 54% over colorSurface; both disabled rows
            // below use 38%.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // Stored so later calls return this same list.
            materialTintList = new ColorStateList(checkboxStates, colors);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only records the flag. The color list is applied here on attach, and
        // only while CompoundButtonCompat.getButtonTintList(this) returns null.
        if (useMaterialThemeColors && (CompoundButtonCompat.getButtonTintList(this) == null)) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to CompoundButtonCompat.setButtonTintList instead of the cached list.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
