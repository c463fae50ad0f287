/*
 * Virtual-card request holding an account number and PIN, filled from a TransferStatus or copied
 * from another instance.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransferStatus;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class VirtualCardRequestParam extends AbstractRequest implements IModelConverter<TransferStatus> {
    private String accountNo;
    private String accountPin;

    public VirtualCardRequestParam() {
    }

    /**
     * Copies both fields from a non-null source.
     */
    public VirtualCardRequestParam(VirtualCardRequestParam virtualCardRequestParam) {
        this.accountNo = virtualCardRequestParam.getAccountNo();
        this.accountPin = virtualCardRequestParam.getAccountPin();
    }

    /**
     * Takes the account number from the status's amount and the PIN from its currency; the
     * argument must be non-null.
     */
    public void fillFrom(TransferStatus transferStatus) {
        this.accountNo = transferStatus.getAmount();
        this.accountPin = transferStatus.getCurrency();
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getAccountPin() {
        return this.accountPin;
    }
}
