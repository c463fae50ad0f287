package com.valvirix.mobilebank.ui.cheque;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import app.start.Customer;

/** The stand-in's customer at the cheque screens: signed in, the screen opened from a group of the navigation menu. */
final class Cheques {

    private Cheques() {
    }

    /** Signs in and opens the screen of the entry with the title under the menu's group. */
    static Activity open(int group, int title) throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, dashboard.getString(group));
        RecyclerView menu = dashboard.findViewById(R.id.menu_list);
        layout(menu);
        // The group's row on top of the drawer, so that its submenu is in sight (a group opened
        // in an earlier visit of the menu may be open above it).
        ((LinearLayoutManager) menu.getLayoutManager()).scrollToPositionWithOffset(menu.getChildAdapterPosition(row(menu, dashboard.getString(group))), 0);
        layout(menu);
        Accounts.tap(Accounts.withText(expanded(row(menu, dashboard.getString(group))), dashboard.getString(title)));
        return Customer.awaitNext("the screen of the menu entry");
    }

    /** The menu's row that shows the text. */
    private static View row(RecyclerView menu, String text) {
        View row = Accounts.withText(menu, text);
        while (row.getParent() != menu) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void layout(RecyclerView menu) {
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
    }

    /** What the screen's page shows. */
    static String shown(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** Waits until the screen's page shows the text. */
    static String awaitShown(Activity activity, String text) {
        Customer.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shown(activity).contains(text));
        return shown(activity);
    }

    /** The submenu list of the menu's expanded group. */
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
