package com.valvirix.mobilebank.ui.card;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.start.Customer;

/** The stand-in's customer at the card screens: signed in, the screen opened from the navigation menu. */
public final class CardJobs {

    /** The stand-in's card (bank.json), as the screens show it, and its second PIN. */
    public static final String CARD = "6276-4801-2345-6780";
    public static final String PIN2 = "48213";

    private CardJobs() {
    }

    /** Signs in, waits for the customer's cards from the bank and opens the menu's entries in turn; the screen they open. */
    public static Activity fromMenu(int... titles) throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.await("the customer's cards", () -> !AppState.getRepository().getSourceList().isEmpty());
        for (int title : titles) {
            Customer.openMenuItem(dashboard, dashboard.getString(title));
        }
        return Customer.awaitNext("the screen of the menu");
    }

    /** The card operations from the menu, the stand-in's card tapped and the operation of the id pressed. */
    public static CardActivity operation(int id) throws Exception {
        CardActivity cards = (CardActivity) fromMenu(R.string.navigation_title_card, R.string.navigation_title_card_operation);
        Accounts.tap(Accounts.withText(cards.findViewById(R.id.master_fragment_placeholder), CARD));
        press(cards, id);
        return cards;
    }

    public static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Accounts.idle();
    }

    /** What the screen's page shows. */
    public static String shown(Activity screen) {
        return Accounts.text(screen.findViewById(R.id.master_fragment_placeholder));
    }

    /** Waits until the page shows every one of the texts. */
    public static void awaitShown(Activity screen, String... texts) {
        Customer.await("the bank's answer", () -> {
            String shown = shown(screen);
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits for a dialog with the text (the bank's refusal, or the app's). */
    public static void awaitDialog(String text) {
        Customer.await("a dialog with " + text, () -> ScreenText.ofDialogs().contains(text));
    }

    /** Waits for the shown field of the id to be filled (by the bank's SMS). */
    public static String awaitFilled(Activity screen, int id) {
        Customer.await("the field filled by the SMS", () -> {
            View field = screen.findViewById(id);
            return field != null && ((TextView) field).length() > 0;
        });
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
