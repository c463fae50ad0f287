/*
 * Fills cheque request parameters from ChequeData: amount, cheque number, due date and PIN are
 * copied, and the account gives its name as accountCode and its account number as accountNo.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ChequeData;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequeRequestParams extends AbstractRequest implements IModelConverter<ChequeData> {
    private String accountCode;
    private String chequeNo;
    private String accountPin;
    private String amount;
    private String accountNo;
    private String dueDate;

    public ChequeRequestParams() {
    }

    /**
     * Copy constructor, which the V2 request calls through super; it copies the fields assigned
     * below from another instance, one by one.
     */
    public ChequeRequestParams(final ChequeRequestParams requestParams) {
        this.accountCode = requestParams.accountCode;
        this.chequeNo = requestParams.chequeNo;
        this.accountPin = requestParams.accountPin;
        this.amount = requestParams.amount;
        this.dueDate = requestParams.dueDate;
    }

    @Override
    public void fromModel(ChequeData model) {
        this.amount = model.getAmount();
        this.chequeNo = model.getChequeNo();
        this.dueDate = model.getDueDate();
        this.accountPin = model.getAccountPin();
        // A null account leaves both accountCode and accountNo null instead of throwing.
        this.accountCode = model.getAccount() != null ? model.getAccount().getName() : null;
        this.accountNo = model.getAccount() != null ? model.getAccount().getAccountNo() : null;
    }
}
