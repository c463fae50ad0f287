package com.valvirix.mobilebank.ui.cheque.quavodex.giveback;

import android.os.Bundle;

import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.FenteRaConfirmActivity;

/**
 * Give-back of a cheque to its issuer: the cheque is looked up by its Belnotix id, then handed to
 * ChequeRegistrationActivity to confirm the give-back (the "chequeGiveback" extra marks it).
 */
public class ChequeGivebackActivity extends FenteRaConfirmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("chequeGiveback", true);
        super.onCreate(savedInstanceState);
    }
}
