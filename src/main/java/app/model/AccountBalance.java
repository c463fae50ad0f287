/*
 * Holds one account's balance line as six string fields, each written and read through its own
 * setter and getter with no checks or conversion; the class is Serializable, so an instance can be
 * passed or stored as a whole.
 */
package app.model;

import java.io.Serializable;

public class AccountBalance implements Serializable {

    private String branchCode;
    private String accountNo;
    private String depositType;
    private String currency;
    /**
     * Balance is kept as text, so any formatting or arithmetic belongs to the caller, and an unset
     * balance reads back as null.
     */
    private String balance;
    private String openDate;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepositType() {
        return depositType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }
}
