/*
 * Serializable bundle of gift card issuance inputs: product code, account, amount and currency,
 * branch, mobile number and email, card number with cvv2, expiry date and second PIN, and trace,
 * date and time values. Each field has a plain accessor pair with no validation or formatting, and
 * any field never set reads as null.
 */
package app.model;

import java.io.Serializable;

/**
 * GiftCardInquiryParams extends this class, so fields added here appear there too and are written
 * out when either one is serialized.
 */
public class GiftCardIssuanceParams implements Serializable {
    private String productCode;
    private String accountNo;
    /**
     * The amount and currency are separate strings; no currency is assumed when one is missing.
     */
    private String amount;
    private String currency;
    private String branchCode;
    private String mobileNo;
    private String email;
    private String cardNo;
    /**
     * The cvv2, expiry date and pin2 are plain, non-transient strings and go into the serialized
     * form with everything else.
     */
    private String cvv2;
    private String expDate;
    private String pin2;
    /**
     * The trace number, date and time are stored as given, with no format check.
     */
    private String traceNo;
    private String date;
    private String time;


    public String getProductCode() {
        return productCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
