package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.messages.AppState;

/** The app's text view. */
public class TextView extends AppCompatTextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font chosen in the settings (FontStyle), in the view's own style.
        setTypeface(AppState.loadTypeface(context), getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
    }
}
