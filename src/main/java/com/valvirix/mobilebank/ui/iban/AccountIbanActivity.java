package com.valvirix.mobilebank.ui.iban;

import android.os.Bundle;

import app.accountiban.AccountIbanFragment;
import app.accountiban.AccountIbanReceiptFragment;
import app.model.LabeledCode;
import app.rest.event.AccountEventFactory;
import app.rest.event.CardEventFactory;
import app.ui2.ToolbarActivity;

/**
 * The IBAN of an account or a card: the form, then the receipt with the IBAN. An SMS answer
 * ("viewToShow" "getAccountIbanSMS") opens the receipt at once.
 */
public class AccountIbanActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("getAccountIbanSMS".equals(getIntent().getStringExtra("viewToShow"))) {
            replaceFragment(AccountIbanReceiptFragment.newInstance((LabeledCode) getIntent().getSerializableExtra("accIbanData")), "accountIbanReceiptFragment");
        } else {
            replaceFragment(AccountIbanFragment.newInstance(), "accountIbanFragment");
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void showReceipt(LabeledCode iban) {
        dismissDialog();
        showFragment(AccountIbanReceiptFragment.newInstance(iban), "accountIbanReceiptFragment", true);
    }

    public void onEventMainThread(AccountEventFactory.AccountIbanEvent event) {
        showReceipt(event.getResponse());
    }

    public void onEventMainThread(CardEventFactory.GetCardIbanEvent event) {
        showReceipt(event.getResponse());
    }
}
