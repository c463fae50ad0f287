/*
 * Holds an account code, amount and cheque number, filled only through setters; the fields have
 * package-level access.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class ChequeAmountParam {
    String accountCode;
    String amount;
    String chequeNo;

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }
}
