package app.model;

import java.io.Serializable;

/**
 * A virtual card inquiry: the account and its PIN on the way out, the card's number, CVV2 and
 * expiry date on the way back.
 */
public class VirtualCardInquiryParams implements Serializable {

    private String accountNumber;
    private String pin;
    private String cardNumber;
    private String cvv2;
    private String expiryDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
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

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
