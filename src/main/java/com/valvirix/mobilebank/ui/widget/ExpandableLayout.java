/*
 * A FrameLayout that hands its expanded or collapsed look to an ExpandableImpl. Subclasses build
 * one in initImpl and install it with setImpl, and setExpanded passes each state change to its
 * applyExpanded.
 */
package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

/**
 * Layout whose expand indicator is drawn by an {@link ExpandableImpl}.
 */
public abstract class ExpandableLayout extends FrameLayout {


    private ExpandableImpl impl;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initImpl runs inside this constructor, so subclass field initializers have not run yet
        // when it is called.
        initImpl(context, attrs, 0);
    }

    protected abstract void initImpl(Context context, AttributeSet attrs, int defStyle);

    public void setExpanded(boolean expanded, boolean animate) {
        // impl stays null until setImpl is called, so an implementation must be installed before
        // this runs.
        impl.applyExpanded(expanded, animate);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is frozen and thawed; children such as the inflated indicator
        // image are left out of the saved container.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    ExpandableImpl getImpl() {
        return impl;
    }

    void setImpl(ExpandableImpl impl) {
        this.impl = impl;
    }

    abstract static class ExpandableImpl {
        public abstract void init(Context context, AttributeSet attrs, int defStyle, ExpandableLayout self);

        public abstract void applyExpanded(boolean expand, boolean animate);
    }


}
