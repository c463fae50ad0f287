/*
 * Takes the loan id from a CustomerDetails model's request id, which is the only field this class
 * declares.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.CustomerDetails;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanDetailsRequestParams extends AbstractRequest implements IModelConverter<CustomerDetails> {

	private String	loanId;

	public void fromModel(CustomerDetails customerDetails) {
		loanId = customerDetails.getRequestId();

	}

}
