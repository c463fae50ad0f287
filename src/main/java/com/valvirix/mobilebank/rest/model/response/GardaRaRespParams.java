/*
 * Holds a card statement reply, made of a balance, a date, a time and a list of transactions, and
 * turns it into a PaymentDetails. toModel converts each CardTransactionRespParams through its own
 * toModel and collects the results in response order.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PaymentDetails;
import app.model.PaymentEntry;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class GardaRaRespParams extends AbstractResponse implements IModelConverter<PaymentDetails> {


    private String balance;
    private String date;
    private String time;
    private List<CardTransactionRespParams> txns;

    /**
     * Builds a new PaymentDetails and a new entry list on each call, so the model never shares a
     * list with this object.
     */
    public PaymentDetails toModel() {
        PaymentDetails model = new PaymentDetails();

        model.setCode(balance);
        model.setTitle(time);
        model.setDescription(date);

        List<PaymentEntry> entryList = new ArrayList<>();
        // A null txns yields no entries. Entries keep response order, one PaymentEntry
        // per transaction.
        for (CardTransactionRespParams txn : txns != null ? txns : new ArrayList<CardTransactionRespParams>()) {
            // A null element inside txns throws NullPointerException here, because only the list
            // itself is checked for null.
            PaymentEntry entry = txn.toModel();
            entryList.add(entry);
        }

        model.setEntries(entryList);

        return model;
    }
}
