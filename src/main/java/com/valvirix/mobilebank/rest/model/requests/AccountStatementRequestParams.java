package com.valvirix.mobilebank.rest.model.requests;

import app.model.CardInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting an account statement from the server.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class AccountStatementRequestParams extends AbstractRequest implements IModelConverter<CardInfo> {

    private String accountCode;
    private String fromDate;
    private String toDate;
    private String totalCount;
    private String termIdSeqNo;

    /**
     * CardInfo fields carry the statement values. Card number holds fromDate, pan holds toDate,
     * retry count holds the total count, and expiry holds the sequence number.
     */
    public void populateFrom(CardInfo value) {
        this.accountCode = value.getWalletId();
        this.fromDate = value.getCardNo();
        this.toDate = value.getPan();
        this.totalCount = value.getRetryCount();
        this.termIdSeqNo = value.getExpiry();
    }

    /**
     * Writes each value back into the same CardInfo field it was read from.
     */
    public CardInfo toModel() {
        CardInfo model = new CardInfo();
        model.setWalletId(this.accountCode);
        model.setCardNo(this.fromDate);
        model.setPan(this.toDate);
        model.setRetryCount(this.totalCount);
        model.setExpiry(this.termIdSeqNo);
        return model;
    }
}
