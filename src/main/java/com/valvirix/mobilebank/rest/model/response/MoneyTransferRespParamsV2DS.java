/*
 * Extends the money transfer conversion by storing transferStatus as the transaction id.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PaymentInfo;

public class MoneyTransferRespParamsV2DS extends MoneyTransferRespParams {

    private String transferStatus;

    @Override
    public PaymentInfo toModel() {
        PaymentInfo paymentInfo = super.toModel();
        // The parent's toModel never sets transactionId, so this value overwrites nothing.
        paymentInfo.setTransactionId(this.transferStatus);
        return paymentInfo;
    }
}
