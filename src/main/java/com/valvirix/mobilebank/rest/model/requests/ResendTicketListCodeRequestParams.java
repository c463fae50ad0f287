package com.valvirix.mobilebank.rest.model.requests;

/**
 * Asks for the withdrawal ticket list code again; the user code stands where a card number would.
 */
public class ResendTicketListCodeRequestParams extends AbstractRequest {

	private String userCode;

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
