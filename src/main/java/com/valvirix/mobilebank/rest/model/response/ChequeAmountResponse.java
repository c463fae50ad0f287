/*
 * Carries one cheque's amount with its account code, account number and cheque number, plus a
 * result code, a response code and an untyped respParams payload, each read through a getter.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequeAmountResponse extends AbstractResponse implements IModelConverter<BatchChequeAmount> {
    /**
     * These fields are package-private, so classes in this package can also read them directly.
     */
    int resultCoe;
    String respCode;
    /**
     * Typed as Object, so callers must cast or inspect it before use.
     */
    Object respParams;
    String accountCode;
    String accountNo;
    String chequeNo;
    String amount;

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getRespCode() {
        return respCode;
    }

    public Object getRespParams() {
        return respParams;
    }

    public int getResultCoe() {
        return resultCoe;
    }

}
