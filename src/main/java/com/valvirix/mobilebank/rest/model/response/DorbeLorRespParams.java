/*
 * Converts a transaction record into an AccountDetails2, storing its six string fields in
 * differently named properties.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountDetails2;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DorbeLorRespParams extends AbstractResponse implements IModelConverter<AccountDetails2> {

    private String txnNumber,
            txnAmount,
            txnDescCode,
            txnDate,
            txnBranchCode,
            txnDesc;

    /**
     * Mapping: amount to swift, branch code to bank code, description code to account number,
     * description to bank name, number to branch name, and date to currency.
     */
    @Override
    public AccountDetails2 toModel() {
        AccountDetails2 accountDetails2 = new AccountDetails2();
        accountDetails2.setSwift(txnAmount);
        accountDetails2.setBankCode(txnBranchCode);
        accountDetails2.setAccountNo(txnDescCode);
        accountDetails2.setBankName(txnDesc);
        accountDetails2.setBranchName(txnNumber);
        accountDetails2.setCurrency(txnDate);
        return accountDetails2;
    }
}
