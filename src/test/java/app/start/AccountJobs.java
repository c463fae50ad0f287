package app.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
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
        return Customer.awaitNext("the screen of " + entries[entries.length - 1]);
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

    /** The digits of the bank's captcha picture: seven dark bars a digit on white, as LoginPaths draws them. */
    public static String readCaptcha(Bitmap picture) {
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{7, 1}, {13, 7}, {13, 19}, {7, 25}, {1, 19}, {1, 7}, {7, 13}};
        StringBuilder code = new StringBuilder();
        for (int left = 6; left + 14 < picture.getWidth(); left += 20) {
            int lit = 0;
            for (int bar = 0; bar < bars.length; bar++) {
                if (Color.red(picture.getPixel(left + bars[bar][0], 4 + bars[bar][1])) < 128) {
                    lit |= 1 << bar;
                }
            }
            for (int digit = 0; digit < digits.length; digit++) {
                if (digits[digit] == lit) {
                    code.append(digit);
                }
            }
        }
        return code.toString();
    }
}
