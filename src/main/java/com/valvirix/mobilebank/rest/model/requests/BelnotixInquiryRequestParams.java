package com.valvirix.mobilebank.rest.model.requests;

/**
 * Request body of the Belnotix inquiry: the cheque's id, under the name the reply gives it.
 */
public class BelnotixInquiryRequestParams extends AbstractRequest {

	private String sayyadId;

	public void setSayyadId(String sayyadId) {
		this.sayyadId = sayyadId;
	}
}
