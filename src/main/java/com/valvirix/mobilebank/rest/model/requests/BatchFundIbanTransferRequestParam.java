package com.valvirix.mobilebank.rest.model.requests;

import app.messages.AppState;

import java.util.List;

/**
 * BEAN object for requesting a batch IBAN transfer.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class BatchFundIbanTransferRequestParam extends AbstractRequest {


    private String langId = AppState.getLanguage().getCode();
    private String channel = "MANUAL";
    List<IbanTransfer> payaList;


    /**
     * Instantiates a new Transfer request params.
     */
    public BatchFundIbanTransferRequestParam(List<IbanTransfer> paymentRecordList) {
        // The language code is read from AppState when the object is built, so a later language
        // switch does not change it. The channel stays "MANUAL".
        langId = AppState.getLanguage().getCode();
        this.payaList = paymentRecordList;
    }
}
