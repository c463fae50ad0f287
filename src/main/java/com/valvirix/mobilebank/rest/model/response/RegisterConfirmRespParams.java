/*
 * Holds a register confirmation's instance number, which can be read but not set here.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class RegisterConfirmRespParams implements Serializable {

	/**
	 * Instance number
	 */
	private String instanceNo;

	public String getInstanceNo() {
		return instanceNo;
	}
}
