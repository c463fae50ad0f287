/*
 * Converts an extra account's statement data into an AccountTransactionList. Account and customer
 * fields are stored in other model fields, and the transaction list is passed through unchanged.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountTransactionList;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class ExtraAccInvoiceRespParams extends AbstractResponse implements IModelConverter<AccountTransactionList> {
    private String accountNo;
    private String accTypeCode;
    private String shabaCode;
    private String accSubTypeCode;
    private String branchCode;
    private String custFirstName;
    private String custLastName;
    private String dateOpen;
    private String chargeAmount;
    private String lastOrigKey;
    private String branchName;
    private String lastDate;
    private String lastTime;
    /**
     * thereIsMore defaults to false, freshList to true and transSize to 0, so without them the
     * model still gets hasMore false, enabled true and page 0.
     */
    boolean thereIsMore;
    boolean freshList = true;
    int transSize = 0;

    List<AccTransaction> accTransactionList;

    public AccountTransactionList toModel() {
        AccountTransactionList model = new AccountTransactionList();

        // Mapping: accountNo to description, dateOpen to currency, chargeAmount to fromAccount,
        // branchCode to toAccount, branchName to bank, accTypeCode to payee, accSubTypeCode to
        // note, shabaCode to type, custLastName to status, custFirstName to valueDate, lastDate to
        // balance, lastTime to title, lastOrigKey to branch.
        model.setDescription(accountNo);
        model.setCurrency(dateOpen);
        model.setFromAccount(chargeAmount);
        model.setToAccount(branchCode);
        model.setBank(branchName);
        model.setPayee(accTypeCode);
        model.setNote(accSubTypeCode);
        model.setType(shabaCode);
        model.setStatus(custLastName);
        model.setValueDate(custFirstName);
        model.setBalance(lastDate);
        model.setTitle(lastTime);
        model.setBranch(lastOrigKey);
        model.setHasMore(thereIsMore);
        model.setEnabled(freshList);
        model.setPage(transSize);

        model.setTransactions(accTransactionList);

        return model;
    }
}
