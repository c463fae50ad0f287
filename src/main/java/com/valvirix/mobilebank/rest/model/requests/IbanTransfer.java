/*
 * Serializable IBAN transfer description holding source account, destination IBAN, recipient first
 * and last names, corporation name, amount, description, payment id and the babat pair.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class IbanTransfer implements Serializable {

	private String	srcAccountNo;
	private String	destIBAN;
	private String	firstName;
	private String	lastName;
	private String	corporationName;
	private String	amount;
	private String	description;
	private String	paymentId;
	private String	babat;
	private String	babatDescription;

	/**
	 * Leaves every field null.
	 */
	public IbanTransfer() {
	}

	/**
	 * Fills every field except babat and babatDescription, which are set afterwards through their
	 * setters.
	 */
	public IbanTransfer(String srcAccNo, String IBAN, String firstName, String lastName, String corpName, String amount, String paymentId,
			String description) {
		this.srcAccountNo = srcAccNo;
		this.destIBAN = IBAN;
		this.firstName = firstName;
		this.lastName = lastName;
		this.corporationName = corpName;
		this.amount = amount;
		this.description = paymentId;

		this.paymentId = description;
	}

	/**
	 * babatDescription is only set through this setter, because neither constructor assigns it.
	 */
	public void setBabatDescription(String babatDescription) {
		this.babatDescription = babatDescription;
	}

	public String getAmount() {
		return amount;
	}

	public String getBabat() {
		return babat;
	}

	public String getBabatDescription() {
		return babatDescription;
	}

	public String getDestIBAN() {
		return destIBAN;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getSrcAccountNo() {
		return srcAccountNo;
	}

	public void setBabat(String babat) {
		this.babat = babat;
	}
}
