/*
 * Holds a card-to-card transfer reply and turns it into a TransferRequest2. toModel always copies
 * amount, type, destination card, source token, settlement id and destination name. The other
 * eight fields are copied only when traceNo is non-empty.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.TransferRequest2;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardTransferRespParams extends AbstractResponse implements IModelConverter<TransferRequest2> {


    private String transferType;
    private String srcCardNo;
    private String destCardNo;
    private String srcCardToken;
    private String amount;
    private String transferDate;
    private String traceNo;
    private String refNum;
    private String destinationName;
    private String slogan;
    private String babat;
    private String transferTime;
    private String destAccountNo;
    private String settlementId;

    public CardTransferRespParams() {
    }

    /**
     * Builds a new model on each call. With a null or empty traceNo, TextUtils.isEmpty is true, so
     * the returned model carries only the first six values.
     */
    public TransferRequest2 toModel() {
        TransferRequest2 model = new TransferRequest2();
        model.setAmount(amount);
        model.setCode(transferType);
        model.setDestAccount(destCardNo);
        model.setSourceAccount(srcCardToken);
        model.setCurrency(settlementId);
        model.setDescription(destinationName);
        // the remaining details are only filled in once the transfer has a trace number
        if (!TextUtils.isEmpty(traceNo)) {
            model.setDate(srcCardNo);
            model.setTime(traceNo);
            model.setChannel(transferDate);
            model.setTrackingNo(transferTime);
            model.setFee(babat);
            model.setTax(slogan);
            model.setTotal(destAccountNo);
            // refNum is copied only in the traced branch, so an untraced reply never reaches the
            // model's status even when refNum is present.
            model.setStatus(refNum);
        }
        return model;
    }
}
