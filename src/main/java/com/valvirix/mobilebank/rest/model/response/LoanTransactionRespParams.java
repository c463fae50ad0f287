/*
 * Turns a loan transaction response into a LoanTransaction by copying its seven string fields,
 * with paymentTerminal going to channel and trnStatus to status.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.LoanTransaction;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanTransactionRespParams extends AbstractResponse implements IModelConverter<LoanTransaction> {

    private String amount;
    private String branchCode;
    private String description;
    private String paymentDate;
    private String paymentTerminal;
    private String paymentTime;
    private String trnStatus;

    public LoanTransaction toModel() {
        LoanTransaction loanTransaction = new LoanTransaction();
        // No field is parsed or validated, so the date, time and amount stay in whatever text
        // format the response used.
        loanTransaction.setTransactionDate(paymentDate);
        loanTransaction.setPaymentTime(paymentTime);
        loanTransaction.setAmount(amount);
        loanTransaction.setChannel(paymentTerminal);
        loanTransaction.setBranchCode(branchCode);
        loanTransaction.setDescription(description);
        loanTransaction.setStatus(trnStatus);

        return loanTransaction;
    }
}
