/*
 * Converts cheque book details into a ChequeBookParams model. It wraps the account number and code
 * in a new Account, then copies the book number, cheque count, cheque range, register date and
 * branch.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.Account;
import app.model.ChequeBookParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequeBookRespParams extends AbstractResponse implements IModelConverter<ChequeBookParams> {
    private String accountNo;
    private String accountCode;
    private String chequeBookNo;
    private Integer noOfCheques;
    private String firstChequeNo;
    private String lastChequeNo;
    private String registerDate;
    private String branchCode;

    public ChequeBookParams toModel() {
        ChequeBookParams returnModel = new ChequeBookParams();

        // The Account is built from accountNo and its name is set to accountCode, so the code ends
        // up in the name field.
        Account account = new Account(accountNo);
        account.setName(accountCode);
        returnModel.setAccount(account);

        returnModel.setBookId(chequeBookNo);
        // noOfCheques is turned into text, so 25 becomes "25"; it must be non-null here.
        returnModel.setPageCount(noOfCheques.toString());
        returnModel.setFirstChequeNo(firstChequeNo);
        returnModel.setLastChequeNo(lastChequeNo);
        returnModel.setIssueDate(registerDate);
        returnModel.setBranchCode(branchCode);

        return returnModel;
    }
}
