/*
 * Adds a confirmation code, set through a setter, to the cheque book request fields.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class MidevexChequebookFinalRequest extends MidevexChequebookRequest {

	private String confirmCode;

	public void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}
}
