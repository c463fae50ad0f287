package com.valvirix.mobilebank.rest.model.requests;

import app.model.QuavodexSignerRequest;

/**
 * Quavodex cheque transfer; its event hands the signer request back for the receipt.
 */
public class QuavodexTransferRequestParam extends AbstractRequest {

	private QuavodexSignerRequest signerRequest;

	public QuavodexSignerRequest getSignerRequest() {
		return signerRequest;
	}

	public void setSignerRequest(QuavodexSignerRequest signerRequest) {
		this.signerRequest = signerRequest;
	}
}
