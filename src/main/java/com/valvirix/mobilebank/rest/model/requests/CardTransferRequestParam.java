/*
 * Converts a card-to-card transfer request to and from the generic TransactionSummary model,
 * carrying eight string fields in both directions. fromModel copies model properties into the
 * fields, and toModel builds a new TransactionSummary using the same pairing, so toModel after
 * fromModel gives back the same eight values.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransactionSummary;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardTransferRequestParam extends AbstractRequest
        implements IModelConverter<TransactionSummary> {
    private String srcCardNo;
    private String destCardNo;
    private String amount;
    private String settlementId;
    private String srcCardToken;
    private String cvv2;
    private String cardPin2;
    private String expDate;

    public CardTransferRequestParam() {
    }

    @Override
    public void fromModel(TransactionSummary model) {
        // The pairing goes by position, not by name: code, name, type, status, date, amount,
        // currency and reference hold the eight request fields in declaration order.
        srcCardNo = model.getCode();
        destCardNo = model.getName();
        amount = model.getType();
        settlementId = model.getStatus();
        srcCardToken = model.getDate();
        cvv2 = model.getAmount();
        cardPin2 = model.getCurrency();
        expDate = model.getReference();
    }

    public String getCardPin2() {
        return cardPin2;
    }

    public TransactionSummary toModel() {
        final TransactionSummary model = new TransactionSummary();
        model.setCode(srcCardNo);
        model.setName(destCardNo);
        model.setType(amount);
        model.setStatus(settlementId);
        model.setDate(srcCardToken);
        model.setAmount(cvv2);
        model.setCurrency(cardPin2);
        model.setReference(expDate);
        return model;
    }
}
