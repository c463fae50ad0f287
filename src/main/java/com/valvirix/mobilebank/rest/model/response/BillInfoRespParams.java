/*
 * Holds a bill-payment reply and turns it into a BillInfo. toModel copies the raw strings and the
 * int result code into the model. It resolves a non-null bill type code through BillType and
 * derives the payment unit from the length of src. The class is Serializable, so it can be passed
 * in a Bundle or Intent as it is.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.BillInfo;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.io.Serializable;

public class BillInfoRespParams implements Serializable, IModelConverter<BillInfo> {

    private String billId;
    private String accountCode;
    private String paymentId;
    private String amount;
    private String date;
    private String src;
    private String time;
    private String traceNo;
    private String srcOwnerName;
    private String billType;
    private String respCode;
    private Object respParams;
    private int resultCode;


    /**
     * Builds a new BillInfo on each call. A null or empty src leaves the unit unset, and a null
     * billType leaves the bill status unset.
     */
    public BillInfo toModel() {

        BillInfo model = new BillInfo();

        model.setAmount(accountCode);
        model.setDueDate(src);
        model.setPayeeName(billId);
        model.setPayerName(paymentId);
        model.setStatus(amount);
        model.setPaidAmount(date);
        model.setReceiptNo(time);
        model.setReceiptDate(traceNo);
        model.setBranchCode(srcOwnerName);
        // resultCode is a primitive int, so a reply without it gives 0 here.
        model.setSequence(resultCode);
        model.setCode(respCode);
        model.setPayload(respParams);
        // The lookup is skipped when billType is null, so the model keeps whatever default it has
        // for the bill status.
        if (billType != null) {
            model.setBillStatus(BillType.getBillTypeByCode(billType));
        }

        // a 16-digit source is a card number, anything else an account
        if (!TextUtils.isEmpty(src)) {
            PaymentType unit;
            // Only the length is checked, not the characters. A 16-character src such as a card
            // number selects CARD, while a 10-character one selects ACCOUNT.
            if (src.length() == 16) {
                model.setBillType(src);
                unit = PaymentType.CARD;
            } else {
                model.setDueDate(src);
                unit = PaymentType.ACCOUNT;
            }
            model.setUnit(unit);
        }
        return model;

    }

}
