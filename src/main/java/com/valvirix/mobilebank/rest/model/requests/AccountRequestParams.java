package com.valvirix.mobilebank.rest.model.requests;

import app.model.Account;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting account information.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class AccountRequestParams extends AbstractRequest implements IModelConverter<Account> {

    private String accountNo;
    private String accountCode;



    /**
     * The Account name carries the account code, and getAccountNo supplies the account number.
     */
    public void populateFrom(Account value) {
        this.accountNo = value.getAccountNo();
        this.accountCode = value.getName();
    }





    public String getAccountNo() {
        return accountNo;
    }
    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Mirrors populateFrom: the number goes into the Account constructor and the code back into
     * the name.
     */
    public Account toModel() {
        Account model = new Account(accountNo);
        model.setName(accountCode);
        return model;
    }
}
