package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that ignores touches while another window covers it, so that an overlay cannot make
 * the user press it unseen.
 */
public class SecureButton extends AppCompatButton {

    public SecureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilterTouchesWhenObscured(true);
    }

    public SecureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilterTouchesWhenObscured(true);
    }
}
