/*
 * Serializable bean describing one standing order: accounts, amount, dates, schedule, retry and
 * frequency settings, and the authorization data. Each of its twenty fields has a plain getter and
 * setter, with no validation, parsing or defaults. StandingOrderListResponse collects these
 * objects, and callers read them through the getters.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class StandingOrder implements Serializable {
	/**
	 * Kept separate from babat, and each has its own setter and getter. setBabatDescription writes
	 * here even though its parameter is named babat.
	 */
	private String babatDescription;
	private String aouthType;
	private String title;
	private String uuID;
	private String destAccountNo;
	/**
	 * The amount and both dates are kept as raw strings. Nothing here checks their format or that
	 * fromDate comes before toDate.
	 */
	private String amount;
	private int transactionType;
	private String description;
	/**
	 * The int fields interval, balancePercent, count, retryCount, transactionType and
	 * paymentFrequentType all stay 0 until set. A 0 cannot be told apart from a missing value.
	 */
	private int interval;
	private String fromDate;
	private String toDate;
	private int balancePercent;
	private int count;
	private String srcAccountCode;
	private String srcAccountNo;
	/**
	 * Holds the source account PIN as plain text for as long as the object lives. Because the
	 * class is Serializable, the PIN is part of its serialized form.
	 */
	private String srcAccountPin;// PIN
	private int retryCount;
	private String paymentFrequentInterval;
	private int paymentFrequentType;

	private String babat;

	public void setDescription(String description) {
		this.description = description;
	}

	public int getInterval() {
		return interval;
	}

	public void setDestAccountNo(String destAccountNo) {
		this.destAccountNo = destAccountNo;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getPaymentFrequentInterval() {
		return paymentFrequentInterval;
	}

	public int getPaymentFrequentType() {
		return paymentFrequentType;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public String getSrcAccountCode() {
		return srcAccountCode;
	}

	public void setPaymentFrequentInterval(String paymentFrequentInterval) {
		this.paymentFrequentInterval = paymentFrequentInterval;
	}

	public String getSrcAccountNo() {
		return srcAccountNo;
	}

	public void setPaymentFrequentType(int paymentFrequentType) {
		this.paymentFrequentType = paymentFrequentType;
	}

	public String getSrcAccountPin() {
		return srcAccountPin;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getTitle() {
		return title;
	}

	public void setSrcAccountCode(String srcAccountCode) {
		this.srcAccountCode = srcAccountCode;
	}

	public void setSrcAccountNo(String srcAccountNo) {
		this.srcAccountNo = srcAccountNo;
	}

	public String getToDate() {
		return toDate;
	}

	public void setSrcAccountPin(String srcAccountPin) {
		this.srcAccountPin = srcAccountPin;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public void setUuID(String uuID) {
		this.uuID = uuID;
	}

	public String getUuID() {
		return this.uuID;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return this.amount;
	}

	public void setAouthType(String aouthType) {
		this.aouthType = aouthType;
	}

	public String getAouthType() {
		return this.aouthType;
	}

	public void setBabat(String babat) {
		this.babat = babat;
	}

	/**
	 * The parameter is named babat but the value goes into babatDescription, not into the babat
	 * field.
	 */
	public void setBabatDescription(String babat) {
		this.babatDescription = babat;
	}

	public String getBabat() {
		return this.babat;
	}

	public String getBabatDescription() {
		return this.babatDescription;
	}

	public int getBalancePercent() {
		return this.balancePercent;
	}

	public void setBalancePercent(int balancePercent) {
		this.balancePercent = balancePercent;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDestAccountNo() {
		return this.destAccountNo;
	}

	public String getFromDate() {
		return this.fromDate;
	}

}
