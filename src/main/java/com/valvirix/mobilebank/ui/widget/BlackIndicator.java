/*
 * Shows a black expand/collapse arrow without animation: init inflates the indicator layout into
 * the host and keeps its ImageView, and applyExpanded sets the static icon for the state.
 */
package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.valvirix.tosenew.R;

/**
 * Sets the black drawable's resource id directly. Doesn't run animations like {@link AnimatedBlackIndicator}
 */

class BlackIndicator extends ExpandableLayout.ExpandableImpl
{

    private ImageView imageView;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableLayout self)
    {
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, self, true)
                .findViewById(R.id.image_view);
    }

    @Override
    public void applyExpanded(boolean expand, boolean animate)
    {

        // The animate flag is ignored, so each call sets the end-state icon at once.
        int imageResId = expand ? R.drawable.ic_expand_less_black : R.drawable.ic_expand_more_black;
        imageView.setImageResource(imageResId);

    }
}
