/*
 * Serializable holder for one account's details: number, owner, branch, dates, amounts, status
 * text and currency. It only stores and returns values and does no parsing, formatting or checks,
 * so each getter returns exactly what its setter received, or null if it was never set.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.Currency;

import java.io.Serializable;

public class AccountDetail implements Serializable {

	private String accountNo;
	private String ownerName;
	private String branchCode;
	/**
	 * Dates are plain strings; no format is enforced or converted here.
	 */
	private String openDate;
	private String closeDate;
	/**
	 * The balance, blocked and available amounts are independent strings; nothing in this class
	 * derives the available amount from the other two or checks that they agree.
	 */
	private String balance;
	private String blockedAmount;
	private String availableAmount;
	private String statusText;
	/**
	 * Currency is the only non-string field.
	 */
	private Currency currency;

	public String getStatusText() {
		return statusText;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBlockedAmount(String blockedAmount) {
		this.blockedAmount = blockedAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getOpenDate() {
		return openDate;
	}

	public String getCloseDate() {
		return closeDate;
	}

	public String getBalance() {
		return balance;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getBlockedAmount() {
		return blockedAmount;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}

}
