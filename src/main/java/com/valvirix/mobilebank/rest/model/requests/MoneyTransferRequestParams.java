package com.valvirix.mobilebank.rest.model.requests;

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
