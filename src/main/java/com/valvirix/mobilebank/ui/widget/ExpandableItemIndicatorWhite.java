package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

/**
 * The arrow of an expandable row, in white: it points down while closed and up while open.
 */
public class ExpandableItemIndicatorWhite extends ExpandableLayout {

    public ExpandableItemIndicatorWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initImpl(Context context, AttributeSet attrs, int defStyle) {
        // Animated vector drawables exist from Lollipop on.
        ExpandableImpl impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AnimatedWhiteIndicator() : new WhiteIndicator();
        setImpl(impl);
        impl.init(context, attrs, defStyle, this);
    }
}
