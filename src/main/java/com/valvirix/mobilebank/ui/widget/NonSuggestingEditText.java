/*
 * An EditText that turns off input suggestions, long-click and the text selection toolbar. It
 * blocks every context-menu action, such as cut, copy and paste, by returning false. It also tints
 * the hint white when AppConfig.isBank019() is false and AppState's flags are not enabled. Once it
 * holds text, it left-aligns that text.
 */
package com.valvirix.mobilebank.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import app.config.AppConfig;
import app.messages.AppState;

import com.valvirix.tosenew.R;

@SuppressLint("AppCompatCustomView")
public class NonSuggestingEditText extends android.widget.EditText {

    public NonSuggestingEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupView();
    }

    private void setupView()
    {
        updateHintColor();
        setCustomSelectionActionModeCallback(new SelectionCallback());
        setLongClickable(false);
    }

    private void updateHintColor()
    {
        if (!AppConfig.isBank019() && !AppState.getFlags().isEnabled())
        {
            setHintTextColor(getResources().getColor(R.color.isc_white));
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) { return false; }

    private class SelectionCallback implements ActionMode.Callback
    {

        private final String tag = NonSuggestingEditText.class.getSimpleName();

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            // Returning false cancels the action mode, so no selection toolbar appears.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            return false;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        boolean editTextNotEmpty = getText().toString().length() > 0;
        // The gravity set below is LEFT|CENTER_VERTICAL, which never equals LEFT alone. This stays
        // true, so the gravity is reapplied on each non-empty change. Emptying the field does not
        // reset it.
        boolean ft = getGravity() != Gravity.LEFT;
        if (ft & editTextNotEmpty)
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
