package com.valvirix.mobilebank.rest.model.requests;

/**
 * Money transfer status inquiry by the number the customer was given for the transfer.
 */
public class MsTransferStatusRequestParams extends AbstractRequest {

	private String inquiryNo;

	public void setInquiryNo(String inquiryNo) {
		this.inquiryNo = inquiryNo;
	}
}
