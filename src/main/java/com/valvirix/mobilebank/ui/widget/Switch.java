package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The app's on/off switch. */
public class Switch extends SwitchCompat {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
