/*
 * Limits an EditText to the characters of an InputMode by checking each edit and rolling back any
 * that don't fit. previousText holds the last accepted value. Edits that keep or grow the length
 * are validated, then either kept or replaced by previousText. Shorter text is accepted without a
 * check.
 */
package com.valvirix.mobilebank.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.messages.StringHelper;

public class InputFilterWatcher implements TextWatcher
{

    private android.widget.EditText editText;
    private InputMode inputMode;
    private String previousText;
    private String currentText;

    public InputFilterWatcher( android.widget.EditText editText)
    {
        this(InputMode.DIGIT_LETTER,editText);
    }
    public InputFilterWatcher( InputMode inputMode, android.widget.EditText editText)
    {
        this.previousText = "";
        this.currentText = "";
        this.inputMode = InputMode.DIGIT;
        this.inputMode = inputMode;
        this.editText = editText;
    }

    public enum InputMode
    {
        DIGIT, DIGIT_LETTER , DIGIT_EN_FA_LETTER_SYMBOLE
    }

    private boolean matchesInputMode(String input)
    {
        input= StringHelper.removeControlChars(input);
        // The symbol mode skips stripDisallowedChars, so its regex sees the text with only control
        // characters removed.
        if (!inputMode.name().equals(InputMode.DIGIT_EN_FA_LETTER_SYMBOLE.name()))
            input=StringHelper.stripDisallowedChars(input);
        // Input that is null or empty after cleaning is rejected, so text made only of removed
        // characters is rolled back.
        if (input != null && !input.equals(""))
        {
            String regex = "";
            if (inputMode.name().equals(InputMode.DIGIT_LETTER.name()))
                regex = "[a-zA-Z0-9]*";
            else if (inputMode.name().equals(InputMode.DIGIT.name()))
                regex = "[0-9]*";
            else
                regex = "^[\\p{InArabic} \\w!@#$%^*()_+-=\\\\|;:'\",.?/~`{}\\[\\]]+$";
            // Example in DIGIT mode: typing a after 12 gives 12a, which fails [0-9]*, so the field
            // is reset to 12.
            return input.matches(regex);
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s)
    {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            // Detaching first keeps the setText calls below from re-entering this method; finally
            // reattaches it even if an exception is thrown.
            editText.removeTextChangedListener(this);
            if (!editText.getText().toString().equals(previousText))
            {
                if (editText.getText().length() != 0)
                {
                    currentText = editText.getText().toString();
                    if (currentText.length() >= previousText.length())
                    {
                        if (matchesInputMode(currentText))
                        {
                            // The raw text is written back, not the cleaned copy that was
                            // validated.
                            editText.setText(currentText);
                            previousText = currentText;
                        }
                        else
                            editText.setText(previousText);
                        // After setText, the cursor is placed at the end of whatever text was
                        // kept.
                        editText.setSelection(editText.getText().length());
                    }
                    else
                        previousText = currentText;
                }
                else
                    previousText = "";
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally{
            editText.addTextChangedListener(this);
        }
    }
}
