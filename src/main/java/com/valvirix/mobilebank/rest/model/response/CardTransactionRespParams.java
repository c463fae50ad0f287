/*
 * Holds one card transaction of amount, code and date, and turns it into a PaymentEntry. The three
 * strings are copied unparsed.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PaymentEntry;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

public class CardTransactionRespParams extends AbstractRequest implements IModelConverter<PaymentEntry> {

    private String txnAmount;
    private String txnCode;
    private String txnDate;

    public CardTransactionRespParams() {
    }

    /**
     * Builds a new PaymentEntry on each call. GardaRaRespParams calls this once for each
     * transaction in its list.
     */
    public PaymentEntry toModel() {
        PaymentEntry model = new PaymentEntry();
        model.setName(txnAmount);
        model.setType(txnCode);
        model.setValue(txnDate);
        return model;
    }
}
