/*
 * Holds a card deactivation reply and turns it into a BankAccountInfo. toModel copies the five
 * strings into five setters, nulls included, without parsing or checks.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.BankAccountInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardDeactiveRespParams extends AbstractResponse implements IModelConverter<BankAccountInfo> {


    private String cardPin2;
    private String cvv2;
    private String expDate;
    private String srcCardToken;
    private String traceNo;

    public BankAccountInfo toModel() {
        BankAccountInfo model = new BankAccountInfo();
        model.setBank(cardPin2);
        model.setBranch(cvv2);
        model.setSheet(expDate);
        model.setAlias(srcCardToken);
        model.setSerial(traceNo);
        return model;
    }
}
