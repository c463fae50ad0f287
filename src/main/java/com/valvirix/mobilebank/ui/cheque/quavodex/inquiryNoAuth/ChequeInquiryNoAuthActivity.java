package com.valvirix.mobilebank.ui.cheque.quavodex.inquiryNoAuth;

import android.os.Bundle;

import app.galberia.ChequeInquiryByIssuerFragment;
import app.messages.BackNavigator;
import app.rest.event.ChequeEventFactory;
import app.ui2.ToolbarActivity;

/**
 * Cheque inquiry open before log-in: a cheque's state is looked up by its Belnotix id and shown
 * with its receivers.
 */
public class ChequeInquiryNoAuthActivity extends ToolbarActivity {

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ChequeInquiryByIssuerFragment.create(), "chequeInquiryByIssuerFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, false);
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexChequeInquiryIssuerEvent event) {
        dismissDialog();
        showFragment(ChequeInquiryByIssuerFragment.createWithResponse(event.getResponse()),
                "chequeInquiryByIssuerResultFragment", true);
    }
}
