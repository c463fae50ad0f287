/*
 * Copies the loan number and transaction id from a LoanTransaction into this request.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.LoanTransaction;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanTransactionRequestParams extends AbstractRequest implements IModelConverter<LoanTransaction> {

	private String	loanNo;
	private String	trnNumber;

	public void fromModel(LoanTransaction loanTransaction) {
		loanNo = loanTransaction.getLoanNo();
		trnNumber = loanTransaction.getTransactionId();
	}

}
