package app.model;

import java.io.Serializable;

/**
 * Serializable issuance parameters and the base of GiftCardInquiryParams. Fields added here reach
 * inquiry requests too. amount and currency are separate strings with no format check.
 */
public class GiftCardIssuanceParams implements Serializable {
    private String productCode;
    private String accountNo;
    private String amount;
    private String currency;
    private String branchCode;
    private String mobileNo;
    private String email;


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

}
