package com.valvirix.mobilebank.ui.midevex;

import android.graphics.Rect;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;

/** The cheque-system screens as the customer uses them: the stand-in's received cheque, and taps on what a screen shows. */
public final class MidevexChannel {

    public static final String BELNOTIX_ID = "1234567890123456";

    /** Taps the shown view that shows the text. */
    public static void tapText(View screen, String text) {
        Accounts.idle();
        View view = Accounts.withText(screen, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown in:\n" + Accounts.text(screen));
        }
        tap(view);
    }

    /** Taps the view as a finger would, once it is scrolled into sight (the test's screen is small). */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Accounts.idle();
        Accounts.tap(view);
    }
}
