package com.valvirix.mobilebank.ui.card;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.Language;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bank.dispatch.BankActions;
import app.bank.dispatch.MidevexNavigator;
import app.messages.AppState;
import app.model.Account;
import app.model.CustomerAccounts;
import app.model.TransferSource;

/**
 * Signs a customer in with one account and the given debit cards, and stands in for the channel
 * to the bank: it keeps the last request each navigator method was handed.
 */
public final class Cards {

    public static final String ACCOUNT = "0101234567001";
    private static final List<Object[]> requests = new ArrayList<>();

    private Cards() {
    }

    public static void signIn(String... cards) throws Exception {
        Account account = new Account(ACCOUNT, ACCOUNT, "1500000", "1200000", "", "IR110000000000101234567001", true, false);
        CustomerAccounts customer = new CustomerAccounts();
        customer.setCustomerName("Sara Rahimi");
        customer.setCustomerType(Language.EN);
        customer.setAccounts(Collections.singletonList(account));
        customer.setDefaultAccount(account);
        AppState.getRepository().setAccounts(customer);
        List<TransferSource> sources = new ArrayList<>();
        for (String card : cards) {
            sources.add(new TransferSource(account, CardStatus.ACTIVE, CardType.DEBIT, card));
        }
        AppState.getRepository().setSources(sources);
        AppState.login("session-token");
        requests.clear();
        Object channel = Proxy.newProxyInstance(MidevexNavigator.class.getClassLoader(), new Class<?>[]{MidevexNavigator.class},
                (proxy, method, args) -> {
                    requests.add(new Object[]{method.getName(), args == null || args.length < 2 ? null : args[1]});
                    return null;
                });
        Field service = BankActions.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, channel);
    }

    /** The request (the argument after the screen) last handed to the given navigator method. */
    public static Object sent(String method) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(method)) {
                return requests.get(i)[1];
            }
        }
        throw new AssertionError("no " + method + " request");
    }
}
