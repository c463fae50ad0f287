package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field of the PIN. It offers no suggestions nor copy and paste, and takes only digits:
 * other typing is undone.
 */
public class EditTextPin extends NonSuggestingEditText {

    public EditTextPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT, this));
    }
}
