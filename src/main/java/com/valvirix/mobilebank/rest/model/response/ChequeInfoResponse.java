/*
 * Plain holder for a cheque's account, number, amounts, date and status; only the accepted amount,
 * cheque number and status have getters.
 */
package com.valvirix.mobilebank.rest.model.response;

public class ChequeInfoResponse {
    String accountCode;
    String accountNo;
    String chequeNo;
    String amount;
    String acceptAmount;
    String chequeDate;
    String chequeStatus;

    public String getAcceptAmount() {
        return acceptAmount;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }
}
