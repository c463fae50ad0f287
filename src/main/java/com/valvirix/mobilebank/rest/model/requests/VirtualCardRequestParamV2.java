/*
 * Extends VirtualCardRequestParam with an auth type, which stays null after the copy constructor
 * until setAuthType or fillFrom sets it.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransferStatus;

public class VirtualCardRequestParamV2 extends VirtualCardRequestParam {
    private String authType;

    public VirtualCardRequestParamV2(VirtualCardRequestParam virtualCardRequestParam) {
        super(virtualCardRequestParam);
    }

    @Override
    public void fillFrom(TransferStatus transferStatus) {
        super.fillFrom(transferStatus);
        // Needs a non-null status code on the TransferStatus.
        this.authType = transferStatus.getStatusCode().getCode();
    }

    public void setAuthType(String str) {
        this.authType = str;
    }
}
