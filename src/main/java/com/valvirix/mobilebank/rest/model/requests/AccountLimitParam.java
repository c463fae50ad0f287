/*
 * Request body with a single account number, written and read through its setter and getter.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class AccountLimitParam extends AbstractRequest {

    /**
     * Constructor
     */
    public AccountLimitParam() {

    }

    private String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

}
