package com.valvirix.mobilebank.ui.loan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import app.start.Customer;

/** The stand-in's customer with loans: signed in, the loan screens opened from the navigation menu. */
public final class Loans {

    /** The customer's loan in the stand-in's data, and another customer's. */
    public static final String OWN = "6400123456702";
    public static final String OTHERS = "6200123456784";

    private Loans() {
    }

    /** Signs in and opens the screen of the entry with the title under the menu's loan group. */
    public static Activity open(int title) throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_loan));
        RecyclerView menu = dashboard.findViewById(R.id.menu_list);
        View[] entry = new View[1];
        Customer.await("the entry in the opened group", () -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
            menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
            View group = submenu(menu);
            if (group == null || group.getHeight() == 0
                    || (entry[0] = Accounts.withText(group, dashboard.getString(title))) == null) {
                return false;
            }
            // The finger reaches an entry below the drawer's fold after a scroll.
            int[] at = new int[2];
            int[] top = new int[2];
            entry[0].getLocationInWindow(at);
            menu.getLocationInWindow(top);
            int below = at[1] + entry[0].getHeight() - (top[1] + menu.getHeight());
            if (below > 0) {
                menu.scrollBy(0, below);
                return false;
            }
            return true;
        });
        Accounts.tap(entry[0]);
        return Customer.awaitNext("the screen of the menu entry");
    }

    /** What the screen's page shows. */
    public static String shown(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** Waits until the page shows the text. */
    public static void awaitShown(Activity activity, String text) {
        Customer.await("the page to show " + text, () -> shown(activity).contains(text));
    }

    /** The submenu list of the menu's expanded group. */
    private static View submenu(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.sub_menu_list && ((RecyclerView) view).getAdapter() != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = submenu(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
