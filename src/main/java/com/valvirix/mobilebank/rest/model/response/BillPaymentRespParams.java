/*
 * Holds one bill payment record and turns it into a PaymentRecord. Setters exist only for id, src
 * and srcCode. toModel copies the strings into the record, resolves the bill type code through
 * BillType and picks CARD or ACCOUNT from the length of src.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.PaymentRecord;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class BillPaymentRespParams implements IModelConverter<PaymentRecord> {

    private String id;
    private String src;
    private String srcCode;
    private String billId;
    private String paymentId;
    private String amount;
    private String date;
    private String time;
    private String traceNo;
    private String srcOwnerName;
    private String billType;

    public void setId(String id) {
        this.id = id;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public BillPaymentRespParams() {

    }

    /**
     * Builds a new PaymentRecord on each call. When src is null or empty, TextUtils.isEmpty skips
     * the branch, so neither the type nor the src-derived field is set.
     */
    public PaymentRecord toModel() {
        PaymentRecord model = new PaymentRecord();
        model.setTransactionId(id);
        model.setReference(billId);
        model.setDate(paymentId);
        // A null billType explicitly stores null as the state rather than calling the lookup.
        model.setState(billType != null ? BillType.getBillTypeByCode(billType) : null);
        model.setOwnerName(srcOwnerName);
        model.setMemo(amount);
        model.setPhone(date);
        model.setBranch(time);
        model.setSubject(traceNo);
        model.setSourceAccount(srcCode);

        // a 16-digit source is a card number, anything else an account
        if (!TextUtils.isEmpty(src)) {
            PaymentType type;
            // Only the length is tested. A 16-character src such as a card number gives CARD, and
            // any other non-empty length, e.g. 13, gives ACCOUNT.
            if (src.length() == 16) {
                model.setAmount(src);
                type = PaymentType.CARD;
            } else {
                model.setDestinationAccount(src);
                type = PaymentType.ACCOUNT;
            }
            model.setType(type);
        }

        return model;

    }
}
