/*
 * Converts a cheque inquiry result into a ChequeData model. It resolves the account from the app's
 * repository and maps the status code to a ChequeStatus. The remaining fields are copied as
 * strings.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.ChequeData;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import app.messages.AppState;

public class ChequeRespParams extends AbstractResponse implements IModelConverter<ChequeData> {
    private String chequeStatus;
    private String accountNo;
    private String accountCode;
    private String amount;
    private String chequeDate;
    private String chequeNo;
    private String chequeDueDate;
    private String acceptAmount;
    private String acceptDate;
    private String branchCode;

    public ChequeData toModel() {

        // TextUtils.isEmpty treats null and "" alike. With accountNo "" and accountCode "0123",
        // findAccountByCode("0123") is used; with both empty, the account is null. The number
        // lookup goes through findAccountByName.
        ChequeData model = new ChequeData();

        // Look the account up by number first, then by code
        model.setAccount(!TextUtils.isEmpty(accountNo) ? AppState.getRepository().findAccountByName(accountNo)
                : !TextUtils.isEmpty(accountCode) ? AppState.getRepository().findAccountByCode(accountCode) : null);

        model.setAmount(amount);
        model.setIssueDate(chequeDate);
        model.setChequeNo(chequeNo);
        // The status code goes through ChequeStatus.getChequeStatusByCode, even when chequeStatus
        // is null.
        model.setStatus(ChequeStatus.getChequeStatusByCode(chequeStatus));
        model.setDueDate(chequeDueDate);
        model.setAcceptAmount(acceptAmount);
        model.setAcceptDate(acceptDate);
        model.setBranchCode(branchCode);

        return model;
    }
}
