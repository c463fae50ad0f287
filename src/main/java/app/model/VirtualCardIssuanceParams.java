package app.model;

import java.io.Serializable;

/**
 * The bank's answer to a virtual card issuance: the account and the issuance's code and wage to
 * confirm, then the issued card's number, CVV2 and expiry date with a fee message.
 */
public class VirtualCardIssuanceParams implements Serializable {

    private String accountNumber;
    private String code;
    private String wage;
    private String feeMessage;
    private String cardNumber;
    private String cvv2;
    private String expireDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWage() {
        return wage;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public String getFeeMessage() {
        return feeMessage;
    }

    public void setFeeMessage(String feeMessage) {
        this.feeMessage = feeMessage;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
