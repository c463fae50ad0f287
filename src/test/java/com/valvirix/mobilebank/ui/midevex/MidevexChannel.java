package com.valvirix.mobilebank.ui.midevex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.robolectric.shadows.ShadowDialog;

/** The cheque-system screens as the customer uses them: the stand-in's received cheque, and taps on what a screen shows. */
public final class MidevexChannel {

    public static final String BELNOTIX_ID = "1234567890123456";

    /** The person of the stand-in's data that a cheque is written to. */
    public static final String RECEIVER = "0045678901";

    /** Fills the receiver dialog that the screen shows with the national code, and confirms it. */
    public static void enterReceiver(String nationalCode) {
        Accounts.idle();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.isShowing() && shown.findViewById(R.id.cheque_receiver_national_id) != null ? shown : dialog;
        }
        ((Spinner) dialog.findViewById(R.id.cheque_receiver_id_type)).setSelection(1);
        ((TextView) dialog.findViewById(R.id.cheque_receiver_national_id)).setText(nationalCode);
        dialog.findViewById(R.id.cheque_receiver_confirm_btn).performClick();
        Accounts.idle();
    }

    /** On the cheque system's receivers page: the receiver added in its dialog, and the list sent for their names. */
    public static void sendReceiver(Activity activity) {
        tap(activity.findViewById(R.id.add_batch_receiver_item));
        enterReceiver(RECEIVER);
        // The list of receivers shows the form's layout again inside it: the form's own Send is under the list.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.batch_receiver_list_root).getParent();
        form.getChildAt(form.getChildCount() - 2).performClick();
    }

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
