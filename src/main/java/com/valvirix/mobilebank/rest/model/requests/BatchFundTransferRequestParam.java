package com.valvirix.mobilebank.rest.model.requests;

import app.messages.AppState;

import java.util.List;

/**
 * BEAN object for requesting a batch fund transfer.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class BatchFundTransferRequestParam extends AbstractRequest {


    private String babatDescription;
    private String babat;
    private String langId = AppState.getLanguage().getCode();
    private String channel = "MANUAL";
    List<FundTransfer> fundTransferList;


    /**
     * Instantiates a new Transfer request params.
     */
    public BatchFundTransferRequestParam(List<FundTransfer> paymentRecordList) {
        // The language code is taken from AppState at construction. The channel stays "MANUAL" and
        // both babat fields stay null, since nothing here sets them.
        langId = AppState.getLanguage().getCode();
        this.fundTransferList = paymentRecordList;
    }
}
