/*
 * Serializable transfer description that holds source and destination account numbers, destination
 * name, settlement id, amount and the babat and babatDescription pair. Its getters expose every
 * field.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class FundTransfer implements Serializable {

	private String	srcAccountNo;
	private String	destAccountNo;
	private String	destName;
	private String	settlementId;
	private String	amount;
	private String	babat;
	private String	babatDescription;

	/**
	 * Leaves every field null.
	 */
	public FundTransfer() {
	}

	/**
	 * Sets accounts, amount, settlement id and destination name. babat and babatDescription stay
	 * null until their setters are called.
	 */
	public FundTransfer(String id, String srcAccNo, String destAccNo, String amount, String settlementId, String destName) {
		this.srcAccountNo = srcAccNo;
		this.destAccountNo = destAccNo;
		this.amount = amount;
		this.destName = destName;
		this.settlementId = settlementId;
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

	public String getDestName() {
		return destName;
	}

	public String getDestAccountNo() {
		return destAccountNo;
	}

	public String getSettlementId() {
		return settlementId;
	}

	public String getSrcAccountNo() {
		return srcAccountNo;
	}

	public void setBabat(String babat) {
		this.babat = babat;
	}

	public void setBabatDescription(String babatDescription) {
		this.babatDescription = babatDescription;
	}

}
