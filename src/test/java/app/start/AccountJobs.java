package app.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;

/** The account jobs from the program's start: signed in, a screen opened from the navigation menu. */
public final class AccountJobs {

    private AccountJobs() {
    }

    /** Signs in and taps the menu entries in turn (a group, then its entry); the screen the last one opens. */
    public static Activity fromMenu(String... entries) throws Exception {
        Activity dashboard = Customer.signIn();
        for (String entry : entries) {
            Customer.openMenuItem(dashboard, entry);
        }
        Activity[] next = new Activity[1];
        Customer.await("the screen of " + entries[entries.length - 1], () -> (next[0] = Customer.next()) != null);
        return next[0];
    }

    /** The row of a list (a RecyclerView's child) that shows the text, or null. */
    public static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View row = ((RecyclerView) view).getChildAt(i);
                if (Accounts.withText(row, text) != null) {
                    return row;
                }
            }
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = row(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Opens the list row that shows the text, as a tap on it would (the screen's buttons lie over
     * the lists on the test's small screen, where a tap would miss the row).
     */
    public static void openRow(View list, String text) {
        Customer.await("a row with " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        Accounts.idle();
    }
}
