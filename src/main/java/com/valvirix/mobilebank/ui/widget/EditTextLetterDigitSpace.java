package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The field of free text. It offers no suggestions nor copy and paste, and takes only Latin and Persian letters, digits, spaces and signs:
 * other typing is undone.
 */
public class EditTextLetterDigitSpace extends NonSuggestingEditText {

    public EditTextLetterDigitSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT_EN_FA_LETTER_SYMBOLE, this));
    }
}
