package com.valvirix.mobilebank.ui.cheque;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.bank.dispatch.BankActions;
import app.bank.dispatch.MidevexNavigator;
import app.messages.AppState;
import app.model.Account;
import app.model.CustomerAccounts;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.ui.account.Accounts;

/**
 * Stands in for the channel to the bank under the cheque screens: it records each request a
 * screen hands to BankActions, and delivers the bank's answers as the app's events.
 */
final class ChequeChannel {

    /** The signed-in customer's current account (its check digit is right). */
    static final String ACCOUNT = "0101234567007";

    private final List<Object[]> requests = new ArrayList<>();

    /** What a log-in leaves behind: the customer's accounts in the repository and a session. */
    static void signIn() throws Exception {
        if (AppState.getRepository() == null) {
            AppState.setupRepository();
        }
        List<Account> accounts = new ArrayList<>();
        accounts.add(new Account(ACCOUNT, ACCOUNT, "1500000", "1500000", "", "IR110000000000101234567007", true, false));
        CustomerAccounts customer = new CustomerAccounts();
        customer.setCustomerName("Sara Rahimi");
        customer.setCustomerType(Language.EN);
        customer.setAccounts(accounts);
        customer.setDefaultAccount(accounts.get(0));
        AppState.getRepository().setAccounts(customer);
        AppState.login("session-token");
    }

    static ChequeChannel install() throws Exception {
        ChequeChannel channel = new ChequeChannel();
        Object recorder = Proxy.newProxyInstance(MidevexNavigator.class.getClassLoader(),
                new Class<?>[]{MidevexNavigator.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(channel, args);
                    }
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    for (int i = 1; i < call.length; i++) {
                        call[i] = args[i - 1];
                    }
                    channel.requests.add(call);
                    return null;
                });
        Field service = BankActions.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, recorder);
        return channel;
    }

    /** The last request of the given navigator method: its last argument. */
    Object last(String method) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(method)) {
                return requests.get(i)[requests.get(i).length - 1];
            }
        }
        throw new AssertionError("no " + method + " request in " + names());
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        for (Object[] request : requests) {
            names.add(request[0]);
        }
        return names;
    }

    /** Taps the shown view that shows the text. */
    static void tapText(View screen, String text) {
        Accounts.idle();
        View view = Accounts.withText(screen, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not shown in:\n" + Accounts.text(screen));
        }
        Accounts.tap(view);
    }

    /** Presses the shown view of the given id (a screen may hold hidden copies of it). */
    static void press(View screen, int id) {
        View view = shownView(screen, id);
        if (view == null) {
            throw new AssertionError("no shown view " + screen.getResources().getResourceEntryName(id));
        }
        view.performClick();
        Accounts.idle();
    }

    private static View shownView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static boolean shown(View screen, int id) {
        return shownView(screen, id) != null;
    }
}
