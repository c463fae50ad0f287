/*
 * Converts a chequebook request's approval status into an AccountBalance by reusing that model's
 * fields. accountNo goes to branchCode, approvalFlag to accountNo, approvalDescription to
 * depositType, approvalDate to currency, approvalTime to balance and approvalUser to openDate.
 * Readers of the result must follow this mapping.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountBalance;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequebookRequestStatusResponse extends AbstractResponse implements IModelConverter<AccountBalance> {
    private String accountNo;
    private String approvalFlag;
    private String approvalDescription;
    private String approvalDate;
    private String approvalTime;
    private String approvalUser;

    public AccountBalance toModel() {
        AccountBalance returnModel = new AccountBalance();
        returnModel.setBranchCode(accountNo);
        returnModel.setAccountNo(approvalFlag);
        returnModel.setDepositType(approvalDescription);
        returnModel.setCurrency(approvalDate);
        returnModel.setBalance(approvalTime);
        returnModel.setOpenDate(approvalUser);

        return returnModel;
    }
}
