package com.valvirix.mobilebank.ui.midevex;

import android.graphics.Rect;
import android.view.View;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.ui.account.Accounts;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.bank.dispatch.BankActions;
import app.bank.dispatch.MidevexNavigator;
import app.messages.AppState;
import de.greenrobot.event.EventBus;

/**
 * Stands in for the channel to the bank under the cheque-system screens: it records what a screen
 * hands to BankActions, and delivers the bank's answers as the app's events.
 */
public final class MidevexChannel {

    public static final String BELNOTIX_ID = "1234567890123456";

    private final List<Object[]> requests = new ArrayList<>();

    /** A cartable of one cheque, as the bank answers it. */
    public static MidevexCartableInquiryResponse cartable() {
        return fromJson("{\"midevexChequeDataList\":[{\"belnotixId\":\"" + BELNOTIX_ID + "\",\"serialNo\":\"100200\","
                + "\"seriesNo\":\"12A\",\"amount\":\"5000000\",\"currency\":\"0\",\"dueDate\":\"14030520\",\"description\":\"Rent\","
                + "\"bankCode\":\"17\",\"branchCode\":\"120\",\"chequeType\":1,\"chequeMedia\":1,\"chequeStatus\":1,\"blockStatus\":0,"
                + "\"guaranteeStatus\":1,\"shared\":false,\"fromIban\":\"IR120170000000101234567001\"}]}", MidevexCartableInquiryResponse.class);
    }

    public static MidevexChannel install() throws Exception {
        Accounts.signIn();
        MidevexChannel channel = new MidevexChannel();
        Object recorder = Proxy.newProxyInstance(MidevexNavigator.class.getClassLoader(),
                new Class<?>[]{MidevexNavigator.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(channel, args);
                    }
                    channel.requests.add(new Object[]{method.getName(), args});
                    return null;
                });
        Field service = BankActions.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, recorder);
        return channel;
    }

    /** The arguments of the last request made through the given navigator method. */
    public Object[] last(String method) {
        List<Object> names = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(method)) {
                return (Object[]) requests.get(i)[1];
            }
            names.add(requests.get(i)[0]);
        }
        throw new AssertionError("no " + method + " request in " + names);
    }

    public static void answer(String event, Object request, Object response) {
        EventBus.getDefault().post(AppState.getConfig().createEvent(event, request, response));
        Accounts.idle();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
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
