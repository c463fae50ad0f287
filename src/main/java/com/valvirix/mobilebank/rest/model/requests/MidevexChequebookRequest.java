/*
 * Serializable base for cheque book requests, holding an account number and a sheet count kept as
 * a string; the final and resend variants each extend it with one extra field.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class MidevexChequebookRequest implements Serializable {

	private String accountNo;
	private String chequebookSheets;

	public MidevexChequebookRequest() {
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getChequebookSheets() {
		return chequebookSheets;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setChequebookSheets(String chequebookSheets) {
		this.chequebookSheets = chequebookSheets;
	}
}
