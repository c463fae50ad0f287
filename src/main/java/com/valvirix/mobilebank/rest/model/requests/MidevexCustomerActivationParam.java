/*
 * Serializable request holding a single request type string, set through its setter.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class MidevexCustomerActivationParam extends AbstractRequest implements Serializable {

	private String requestType;

	public MidevexCustomerActivationParam() {
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
}
