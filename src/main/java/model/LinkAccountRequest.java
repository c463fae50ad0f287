package model;

import java.io.Serializable;

/**
 * Links an account to a card: the two numbers, the SMS code and "Y" or "N" for making the account
 * the card's default.
 */
public class LinkAccountRequest implements Serializable {

    private String accountNumber;
    private String cardNumber;
    private String verificationCode;
    private String changeDefault;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getChangeDefault() {
        return changeDefault;
    }

    public void setChangeDefault(String changeDefault) {
        this.changeDefault = changeDefault;
    }
}
