/*
 * Adds an auth type to the insurance payment params. fromModel runs the parent mapping first and
 * then stores the code of the transfer's kind.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransferRequest;

public class InsurancePaymentRequestParamsV2 extends InsurancePaymentRequestParams {

	private String	authType;

	public InsurancePaymentRequestParamsV2(InsurancePaymentRequestParams iPRP) {
		super(iPRP);
	}

	@Override
	public void fromModel(TransferRequest fromDate) {
		super.fromModel(fromDate);
		// getKind() must be non-null here.
		authType = fromDate.getKind().getCode();
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

}
