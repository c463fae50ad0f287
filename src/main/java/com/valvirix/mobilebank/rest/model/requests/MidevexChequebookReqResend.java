/*
 * Adds a captcha, set through a setter, to the cheque book request's account and sheet fields.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class MidevexChequebookReqResend extends MidevexChequebookRequest {

	private String captcha;

	public MidevexChequebookReqResend() {
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}
}
