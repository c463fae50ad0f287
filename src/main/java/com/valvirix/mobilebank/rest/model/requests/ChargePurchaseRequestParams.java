/*
 * Converts a charge purchase between ChargePurchaseData and this request. Amount, account, card
 * and mobile values are copied as strings, and the operator and payment types are stored as their
 * codes. toModel builds a fresh ChargePurchaseData and looks the two enums back up by those codes,
 * so a subclass can extend both directions by calling super first.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ChargePurchaseData;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChargePurchaseRequestParams extends AbstractRequest
        implements IModelConverter<ChargePurchaseData> {
    private String amount;
    private String accountCode;
    private String accountPin;
    private String cardNo;
    private String cardPin2;
    private String mobileToCharge;
    private String simType;
    private String type;


    @Override
    public void fromModel(ChargePurchaseData model) {
        this.amount = model.getAmount();
        this.accountCode = model.getAccountCode();
        this.accountPin = model.getAccountPin();
        this.cardNo = model.getCardNo();
        this.cardPin2 = model.getCardPin2();
        this.mobileToCharge = model.getMobileNo();
        // A missing operator or payment type is stored as an empty string rather than null, so
        // toModel later passes that empty string to the code lookup.
        this.simType = model.getOperatorType() !=null?model.getOperatorType().getCode():"";
        this.type = model.getPaymentType()!=null?model.getPaymentType().getCode():"";
    }

    public ChargePurchaseData toModel() {
        final ChargePurchaseData model = new ChargePurchaseData();
        model.setAmount(amount);
        model.setAccountCode(accountCode);
        model.setAccountPin(accountPin);
        model.setCardNo(cardNo);
        model.setCardPin2(cardPin2);
        model.setMobileNo(mobileToCharge);
        model.setOperatorType(OperatorType.getOperatorTypeByCode(simType));
        model.setPaymentType(PaymentType.getPaymentTypeByCode(type));
        return model;
    }
}
