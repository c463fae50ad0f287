package com.valvirix.mobilebank.rest.model.requests;

/**
 * Turns the Quavodex cheque SMS notices on or off.
 */
public class QuavodexChangeSmsStatusRequestParam extends AbstractRequest {

	private int status;

	public void setStatus(int status) {
		this.status = status;
	}
}
