/*
 * Shows a white expand/collapse arrow for an ExpandableLayout. init inflates the indicator layout
 * into the host and stores its ImageView, and applyExpanded swaps that image, so init has to run
 * first.
 */
package com.valvirix.mobilebank.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.valvirix.tosenew.R;

/**
 * Applies white vector drawables to the view, animating the change when asked to.
 */
@TargetApi(21)
class AnimatedWhiteIndicator extends ExpandableLayout.ExpandableImpl
{

    private ImageView imageView;

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle, ExpandableLayout self)
    {
        // Because attachToRoot is true, inflate hands back self, and findViewById searches the
        // host for image_view.
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, self, true)
                .findViewById(R.id.image_view);
    }

    @Override
    public void applyExpanded(boolean expand, boolean animate)
    {

        if (animate)
        {
            int imageResId = expand ? R.drawable.ic_expand_more_to_expand_less_white : R.drawable.ic_expand_less_to_expand_more_white;
            // The transition resource must load as an Animatable drawable for the cast below to
            // succeed.
            imageView.setImageResource(imageResId);
            ((Animatable) imageView.getDrawable()).start();
        }
        else
        {
            int imageResId = expand ? R.drawable.ic_expand_less_white_vector : R.drawable.ic_expand_more_white_vector;
            imageView.setImageResource(imageResId);
        }

    }
}
