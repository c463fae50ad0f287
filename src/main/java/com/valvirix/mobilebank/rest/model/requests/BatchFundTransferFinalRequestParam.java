package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

/**
 * BEAN object for confirming a batch fund transfer.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class BatchFundTransferFinalRequestParam extends BatchFundTransferRequestParam {

    String pinOrToken;
    String authType;
    String batchId;

    /**
     * Instantiates a new Transfer request params.
     */
    public BatchFundTransferFinalRequestParam(List<FundTransfer> paymentRecordList, String pinOrToken, String destAccount, String batchId) {
        // The parent constructor sets the language and the list first. This constructor then adds
        // the PIN or token, the fixed "08" auth type and the batch id.
        super(paymentRecordList);
        this.pinOrToken = pinOrToken;
        authType = "08";
        this.batchId = batchId;
    }
}
