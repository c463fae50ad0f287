package com.valvirix.mobilebank.ui.moneyTransfer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import app.start.Customer;

/** The stand-in's customer making transfers: signed in, the transfer screens opened from the navigation menu. */
public final class Transfers {

    private Transfers() {
    }

    /** Signs in and opens the screen of the entry with the title under the menu's transfer group. */
    public static Activity open(int title) throws Exception {
        return open(Customer.signIn(), title);
    }

    /** Opens the screen of the entry with the title under the menu's transfer group, from the dashboard. */
    public static Activity open(Activity dashboard, int title) {
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_money_transfer));
        RecyclerView menu = dashboard.findViewById(R.id.menu_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        RecyclerView group = expanded(menu);
        Accounts.tap(Accounts.withText(group, dashboard.getString(title)));
        return Customer.awaitNext("the screen of the menu entry");
    }

    /** What the screen's page shows. */
    public static String shown(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** Step one of the money transfer: the destination and the amount typed, the pay button pressed. */
    public static void stepOne(Activity activity, String destination, String amount) {
        Customer.type(activity, R.id.payment_dest, destination);
        Customer.type(activity, R.id.payment_detail_amount, amount);
        pay(activity);
    }

    /** A row of a batch: the destination and the amount typed, the form's button pressed; the batch's list shown again. */
    public static void stepOne(Activity activity, String destination, String amount, int listButton) {
        Customer.type(activity, R.id.payment_dest, destination);
        Customer.type(activity, R.id.payment_detail_amount, amount);
        activity.findViewById(R.id.payment_detail_pay_btn).performClick();
        Customer.await("the batch's list", () -> activity.findViewById(listButton) != null
                && activity.findViewById(listButton).isShown());
    }

    /** The pay button of step one pressed; step two shown. */
    public static void pay(Activity activity) {
        activity.findViewById(R.id.payment_detail_pay_btn).performClick();
        Customer.await("step two", () -> activity.findViewById(R.id.confirmButton) != null
                && activity.findViewById(R.id.confirmButton).isShown());
    }

    /** Step two confirmed once the field of the one-time code holds the code of the bank's SMS; the receipt. */
    public static String confirmWithCode(Activity activity) {
        Customer.await("the code of the bank's SMS", () -> ((TextView) activity.findViewById(R.id.payment_account_pin)).length() == 6);
        return confirm(activity);
    }

    /** Step two confirmed; what the receipt shows. */
    public static String confirm(Activity activity) {
        activity.findViewById(R.id.confirmButton).performClick();
        Customer.await("the receipt", () -> activity.findViewById(R.id.receipt_transfer_amount) != null
                && activity.findViewById(R.id.receipt_transfer_amount).isShown());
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

    /** The shown view of the id under the view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (V) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
