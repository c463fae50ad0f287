package com.valvirix.mobilebank.ui.cheque.quavodex.transfer;

import android.os.Bundle;

import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.FenteRaConfirmActivity;

/**
 * Transfer of a cheque: the cheque is looked up by its Belnotix id, then handed to
 * ChequeRegistrationActivity to name the new receivers (the "caltaBex" extra marks the transfer).
 */
public class CaltaBexActivity extends FenteRaConfirmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("caltaBex", true);
        super.onCreate(savedInstanceState);
    }
}
