package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;

/** The pager of the dashboard's pages. */
public class DashboardPager extends ViewPager {

    /** A message handed to a dashboard page when it is made. */
    public interface PushMessage extends Serializable {
    }

    public DashboardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
