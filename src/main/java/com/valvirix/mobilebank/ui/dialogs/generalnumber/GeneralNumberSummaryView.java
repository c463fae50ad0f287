package com.valvirix.mobilebank.ui.dialogs.generalnumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.Account;
import app.model.TransferSource;

import com.valvirix.tosenew.R;

/**
 * One line under the header: an account's balance, the account a card is linked to, or an IBAN.
 */
public class GeneralNumberSummaryView extends TextView {

    public GeneralNumberSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        setText("");
    }

    public void setAccountSummary(Account account) {
        setText(account.getBalance() == null ? "" : getContext().getString(R.string.account_details_balance)
                + ": " + StringHelper.groupThousands(account.getBalance()));
    }

    public void setCardSummary(TransferSource card) {
        setText(card.getDestinationAccount() == null ? "" : card.getDestinationAccount().getAccountNo());
    }

    public void setIbanSummary(String iban) {
        setText(iban);
    }
}
