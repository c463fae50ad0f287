package com.valvirix.mobilebank.ui.account;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.messages.AppState;
import app.model.Account;
import app.model.CustomerAccounts;
import com.valvirix.mobilebank.model.enums.Language;

import static org.robolectric.Shadows.shadowOf;

/** Signs a customer in with two IRR accounts, and reads what a screen shows. */
public final class Accounts {

    // The last digit is the check digit that the bank's account numbers carry.
    public static final String CURRENT = "0101234567007";
    public static final String SAVING = "0301234567009";

    private Accounts() {
    }

    public static CustomerAccounts signIn() throws Exception {
        List<Account> accounts = new ArrayList<>();
        accounts.add(new Account(CURRENT, CURRENT, "1500000", "1200000", "", "IR110000000000101234567001", true, false));
        accounts.add(new Account(SAVING, SAVING, "900000", "900000", "", "IR110000000000301234567002", true, false));
        CustomerAccounts customer = new CustomerAccounts();
        customer.setCustomerName("Sara Rahimi");
        customer.setCustomerType(Language.EN);
        customer.setAccounts(accounts);
        customer.setDefaultAccount(accounts.get(0));
        AppState.getRepository().setAccounts(customer);
        AppState.login("session-token");
        return customer;
    }

    /** Taps the view as a finger would: a press and a release at its centre, through its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The shown view whose text is the given one. */
    public static View withText(View view, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view and its children show, one a line. */
    public static String text(View view) {
        idle();
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
