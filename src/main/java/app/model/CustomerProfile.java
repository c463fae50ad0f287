/*
 * Collects a customer's identifiers and contact data for one account: branch, account, IBAN,
 * deposit and customer numbers, name, mobile, email, a reference number, a card number and an
 * active flag. Every member is a direct getter or setter, so no number is derived from another,
 * and nothing checks that the numbers belong to the same customer.
 */
package app.model;

import java.io.Serializable;

public class CustomerProfile implements Serializable {
    private String branchCode;
    /**
     * accountNo, depositNo and iban are independent strings; setting one leaves the others as they
     * were.
     */
    private String accountNo;
    private String iban;
    private String depositNo;
    private String customerNo;
    private String fullName;
    private String mobile;
    private String email;
    /**
     * Stored and returned unchanged, and null when unset.
     */
    private String referenceNo;
    /**
     * Defaults to false until setActive(true) is called.
     */
    private boolean active;
    /**
     * Stored as given, with no masking or format check.
     */
    private String cardNo;

    public String getMobile() {
        return mobile;
    }

    public boolean isActive() {
        return active;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setDepositNo(String depositNo) {
        this.depositNo = depositNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getDepositNo() {
        return depositNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIban() {
        return iban;
    }

    public String getEmail() {
        return email;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getReferenceNo() {
        return referenceNo;
    }
}
