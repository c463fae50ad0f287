package com.valvirix.mobilebank.rest.model.requests;

import app.model.QuavodexRequestDetails;

/**
 * Quavodex cheque registration's second step: the cheque of the form with its receivers as its
 * signers.
 */
public class QuavodexChequeRegisterRequestParam extends AbstractRequest {

	private QuavodexRequestDetails chequeRequest;

	public void setChequeRequest(QuavodexRequestDetails chequeRequest) {
		this.chequeRequest = chequeRequest;
	}
}
