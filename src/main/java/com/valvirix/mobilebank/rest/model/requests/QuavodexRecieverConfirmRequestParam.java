package com.valvirix.mobilebank.rest.model.requests;

import app.model.ProcessResult;

/**
 * The receiver's answer to a cheque: accepted (the confirmation's count 1) or rejected with the
 * reason given.
 */
public class QuavodexRecieverConfirmRequestParam extends AbstractRequest {

	private String belnotixId;
	private boolean accept;
	private String reason;

	public void fromModel(ProcessResult confirmation) {
		belnotixId = confirmation.getDescription();
		accept = confirmation.getCount() == 1;
		reason = confirmation.getComment();
	}
}
