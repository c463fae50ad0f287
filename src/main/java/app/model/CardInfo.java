/*
 * Holds card data for a wallet as seven string fields with matching getters and setters; values
 * are stored and returned as given.
 */
package app.model;

import java.io.Serializable;

public class CardInfo implements Serializable {

    private String walletId;
    private String holderName;
    private String cardNo;
    private String pan;
    /**
     * Expiry is kept as entered, and no date format is checked.
     */
    private String expiry;
    /**
     * Starts as the string "0" rather than null, so a new instance reports zero retries; because
     * it is text, counting means parsing it and writing it back through setRetryCount.
     */
    private String retryCount = "0";
    private String cvv;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getPan() {
        return pan;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public String getCvv() {
        return cvv;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }
}
