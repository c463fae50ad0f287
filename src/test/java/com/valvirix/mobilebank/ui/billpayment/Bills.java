package com.valvirix.mobilebank.ui.billpayment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import app.start.Customer;

/** The stand-in's customer at the bills, top-ups and insurance: signed in, a screen opened from the menu. */
public final class Bills {

    private Bills() {
    }

    /** Signs in and opens the menu entry of the title (under the group's entry where one is given, 0 for none). */
    public static Activity open(int group, int title) throws Exception {
        return open(Customer.signIn(), group, title);
    }

    /** Opens the menu entry of the title from the signed-in screen (under the group's entry where one is given). */
    public static Activity open(Activity dashboard, int group, int title) {
        if (group == 0) {
            ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(dashboard.findViewById(R.id.menu_container), false);
        } else {
            Customer.openMenuItem(dashboard, dashboard.getString(group));
        }
        RecyclerView menu = dashboard.findViewById(R.id.menu_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        View entry = Accounts.withText(group == 0 ? menu : expanded(menu), dashboard.getString(title));
        // The entry may lie below the drawer's bottom: the menu is scrolled to show the entry.
        int[] at = new int[2];
        int[] list = new int[2];
        entry.getLocationInWindow(at);
        menu.getLocationInWindow(list);
        menu.scrollBy(0, Math.max(0, at[1] + entry.getHeight() - list[1] - menu.getHeight()));
        Accounts.idle();
        Accounts.tap(entry);
        Activity next = Customer.awaitNext("the screen of the menu entry");
        Accounts.idle();
        return next;
    }

    /** The submenu list of the menu's expanded group. */
    private static View expanded(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.sub_menu_list && ((RecyclerView) view).getAdapter() != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = expanded(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the screen's page shows. */
    public static String shown(Activity screen) {
        return Accounts.text(screen.findViewById(R.id.master_fragment_placeholder));
    }

    /** Presses the view and waits until the page shows the text. */
    public static void press(Activity screen, View button, String awaited) {
        button.performClick();
        Customer.await(awaited, () -> shown(screen).contains(awaited));
    }
}
