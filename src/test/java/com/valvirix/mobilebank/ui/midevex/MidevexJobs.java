package com.valvirix.mobilebank.ui.midevex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.robolectric.shadows.ShadowDialog;

import app.start.Customer;

/** The stand-in's customer in the digital cheque system: signed in, its screens opened from the navigation menu. */
public final class MidevexJobs {

    private MidevexJobs() {
    }

    /** Signs in; the dashboard. */
    public static Activity dashboard() throws Exception {
        return Customer.signIn();
    }

    /** Signs in and opens the screen of the entry with the title under the menu's digital cheque group. */
    public static Activity open(int title) throws Exception {
        return open(dashboard(), title);
    }

    /** Opens from the dashboard the screen of the entry with the title under the menu's digital cheque group. */
    public static Activity open(Activity dashboard, int title) {
        RecyclerView menu = dashboard.findViewById(R.id.menu_list);
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_cheque_digital));
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        RecyclerView group = expanded(menu);
        View row = Accounts.withText(group, dashboard.getString(title));
        while (row.getParent() != group) {
            row = (View) row.getParent();
        }
        // Clicked as a tap on it would: the drawer's header lies over the first rows on the test's small screen.
        row.performClick();
        Accounts.idle();
        return Customer.awaitNext("the screen of the menu entry");
    }

    /** What the screen's page shows. */
    public static String shown(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** Waits until the screen's page shows the text; what it shows then. */
    public static String awaitShown(Activity activity, String text) {
        try {
            Customer.await("\"" + text + "\" on the screen", () -> shown(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nThe screen shows:\n" + shown(activity), e);
        }
        return shown(activity);
    }

    /** On the receivers' page: the receiver of the national code added, their names asked of the bank; what it shows then. */
    public static String inquireReceiver(Activity activity, String nationalCode) {
        MidevexChannel.tap(activity.findViewById(R.id.add_batch_receiver_item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.cheque_receiver_id_type)).setSelection(1);
        ((TextView) dialog.findViewById(R.id.cheque_receiver_national_id)).setText(nationalCode);
        dialog.findViewById(R.id.cheque_receiver_confirm_btn).performClick();
        // The page's own button, clicked as a tap would: its list repeats the page's layout, buttons and all, which pushes it
        // below the test's small screen.
        ViewGroup page = activity.findViewById(R.id.master_fragment_placeholder);
        page = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.batch_receiver_send_btn) {
                page.getChildAt(i).performClick();
            }
        }
        return awaitShown(activity, "OK");
    }

    /** The submenu list of the menu's expanded group, or null. */
    private static RecyclerView expanded(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.sub_menu_list && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = expanded(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
