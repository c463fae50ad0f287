/*
 * Serializable record of one bill, holding the bill id, payment id, account code, type and amount,
 * which are set only through setters. ObsaRixRequestParams and ObsaRixFinalRequestParams carry
 * lists of these records. The class implements IModelConverter without overriding either method,
 * so both methods throw.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.BillInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.io.Serializable;

/**
 * JSON Request class for paying a bill.
 *
 */

public class BillInfoRequestParams implements Serializable, IModelConverter<BillInfo> {

    String billId;
    String paymentId;
    String accountCode;
    String billType;
    String amount;

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
