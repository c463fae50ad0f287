package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The field of an amount: it takes digits, and AmountFormatter.attachAmountFormatter groups them
 * as they are typed.
 */
public class EditTextTransferAmount extends EditText {

    public EditTextTransferAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
