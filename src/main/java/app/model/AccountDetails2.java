/*
 * Carries the bank and holder details of one account as plain serializable fields, set through
 * setters and read through getters, with no validation and no derived values.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.Currency;

import java.io.Serializable;

public class AccountDetails2 implements Serializable {

    private String bankCode;
    /**
     * Typed as the Currency enum, while currency below is a free string; the two are set
     * separately and nothing keeps them consistent.
     */
    private Currency accountType;
    private String bankName;
    private String branchName;
    private String currency;
    private String comment;
    private String accountNo;
    private String holderName;
    /**
     * Stored as given, with no format or length check, and an unset value reads back as null.
     */
    private String swift;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(Currency accountType) {
        this.accountType = accountType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public String getHolderName() {
        return holderName;
    }

    public String getSwift() {
        return swift;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public Currency getAccountType() {
        return accountType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBankName() {
        return bankName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
