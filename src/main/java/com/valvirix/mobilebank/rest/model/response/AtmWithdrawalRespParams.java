/*
 * Holds the fields of an ATM withdrawal reply and turns them into an AtmWithdrawalInfo. toModel
 * builds a new model on each call and passes all five strings through unparsed, nulls included.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AtmWithdrawalInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AtmWithdrawalRespParams implements IModelConverter<AtmWithdrawalInfo> {


    private String cardNo;
    private String amount;
    private String wireTrnTicket;
    private String expireDate;
    private String createDate;

    public AtmWithdrawalInfo toModel() {
        AtmWithdrawalInfo model = new AtmWithdrawalInfo();
        model.setCardNo(cardNo);
        model.setAmount(amount);
        model.setWireTrnTicket(wireTrnTicket);
        model.setExpireDate(expireDate);
        model.setCreateDate(createDate);
        return model;
    }
}
