package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field of the user name. It offers no suggestions nor copy and paste, and takes only Latin letters and digits:
 * other typing is undone.
 */
public class EditTextUserName extends NonSuggestingEditText {

    public EditTextUserName(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT_LETTER, this));
    }
}
