package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button that takes one press: it is disabled after the press, so a request is not sent twice,
 * until reset() enables it again.
 */
public class OneTimePressButton extends SecureButton {

    public OneTimePressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        setEnabled(false);
        return super.performClick();
    }

    public void reset() {
        setEnabled(true);
    }
}
