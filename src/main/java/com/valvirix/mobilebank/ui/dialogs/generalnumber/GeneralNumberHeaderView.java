package com.valvirix.mobilebank.ui.dialogs.generalnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.Account;
import app.model.TransferSource;

/**
 * The head of a chosen account, card or IBAN: its name on the first line and, when it was picked
 * from the list rather than typed in, its number on the second.
 */
public class GeneralNumberHeaderView extends LinearLayout {

    private final TextView titleText;
    private final TextView numberText;

    public GeneralNumberHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        numberText = new TextView(context);
        addView(titleText);
        addView(numberText);
    }

    public void clear() {
        show("", "");
    }

    public void setAccountHeaderOnItemClicked(Account account) {
        show(account.getName(), account.getAccountNo());
    }

    public void setAccountHeaderOnItemEntered(Account account) {
        show(account.getName(), "");
    }

    public void setCardHeaderOnItemClicked(TransferSource card) {
        show(getContext().getString(card.getCardType().getName()), StringHelper.insertDashes(card.getSourceId()));
    }

    public void setCardHeaderOnItemEntered(TransferSource card) {
        show(getContext().getString(card.getCardType().getName()), "");
    }

    public void setIbanHeaderOnItemClicked(String iban) {
        show("", iban);
    }

    public void setIbanHeaderOnItemEntered(String iban) {
        clear();
    }

    private void show(String title, String number) {
        titleText.setText(title);
        numberText.setText(number);
    }
}
