package com.valvirix.mobilebank.rest.model.requests;

/**
 * Asks for an SMS code for a non-financial service, named by its service type code.
 */
public class SMSOtpRequestParams extends AbstractRequest {

	private String serviceType;

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
