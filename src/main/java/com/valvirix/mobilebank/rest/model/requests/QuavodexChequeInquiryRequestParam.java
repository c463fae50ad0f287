package com.valvirix.mobilebank.rest.model.requests;

/**
 * The cheque asked of the bank by its Belnotix id (the receiver's confirmation, a transfer or a
 * give-back starts with it).
 */
public class QuavodexChequeInquiryRequestParam extends AbstractRequest {

	private String belnotixId;

	public void setBelnotixId(String belnotixId) {
		this.belnotixId = belnotixId;
	}
}
