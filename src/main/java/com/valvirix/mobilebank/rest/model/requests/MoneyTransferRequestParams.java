package com.valvirix.mobilebank.rest.model.requests;

import app.model.PaymentInfo;

/**
 * A money transfer request: source account or card, destination account, card, IBAN or mobile,
 * amount, transfer type (ttype) and settlement and payment ids.
 */
public class MoneyTransferRequestParams extends AbstractRequest {
    private String srcAccountCode;
    private String srcCardNo;
    private String srcCardToken;
    private String destAccountNo;
    private String destCardNo;
    private String destinationName;
    private String destMobileNo;
    private String amount;
    private String ttype;
    private String settlementId;
    private String paymentId;
    private String langId;
    private String destIBAN;
    private String tokenType;
    private String authType;
    private String cardPin2;
    private String cvv2;
    private String expDate;
    private String srcAccountPin;
    private String babat;
    private transient PaymentInfo paymentInfo;

    /**
     * Reverse of MoneyTransferRespParams.toModel: the same PaymentInfo slots, plus the step-two
     * secrets (PIN2 in expiry, CVV2 in masked card, expiry date in holder name, account PIN in card
     * holder) and the babat code in source account.
     */
    public void fillFrom(PaymentInfo paymentInfo) {
        srcAccountCode = paymentInfo.getOwnerId();
        srcCardNo = paymentInfo.getServiceName();
        srcCardToken = paymentInfo.getServiceCode();
        destAccountNo = paymentInfo.getAddress();
        destCardNo = paymentInfo.getBillId();
        destIBAN = paymentInfo.getIssuer();
        destinationName = paymentInfo.getPhoneNumber();
        destMobileNo = paymentInfo.getIban();
        amount = paymentInfo.getPaymentId();
        ttype = paymentInfo.getTransferType() != null ? paymentInfo.getTransferType().getCode() : null;
        settlementId = paymentInfo.getPlaceholder();
        paymentId = paymentInfo.getDueDate();
        langId = paymentInfo.getCurrency();
        tokenType = paymentInfo.getStatus() != null ? paymentInfo.getStatus().getCode() : null;
        authType = paymentInfo.getSelectedFee() != null ? paymentInfo.getSelectedFee().getCode() : null;
        cardPin2 = paymentInfo.getExpiry();
        cvv2 = paymentInfo.getMaskedCard();
        expDate = paymentInfo.getHolderName();
        srcAccountPin = paymentInfo.getCardHolder();
        babat = paymentInfo.getSourceAccount();
        this.paymentInfo = paymentInfo;
    }

    /** The transfer as the screen filled it; the transfer events carry it as their request. */
    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getSrcAccountCode() {
        return srcAccountCode;
    }

    public String getSrcCardNo() {
        return srcCardNo;
    }

    public String getSrcCardToken() {
        return srcCardToken;
    }

    public String getDestAccountNo() {
        return destAccountNo;
    }

    public String getDestCardNo() {
        return destCardNo;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestMobileNo() {
        return destMobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTtype() {
        return ttype;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getLangId() {
        return langId;
    }
}
