package com.valvirix.mobilebank.ui.about;

import android.os.Bundle;

import app.about.AboutApplicationFragment;
import app.ui2.ToolbarActivity;

/**
 * The about screen (navigation item ABOUT); it needs no session.
 */
public class AboutApplicationActivity extends ToolbarActivity {

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(AboutApplicationFragment.newInstance(), "aboutApplicationFragment");
    }
}
