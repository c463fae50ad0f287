/*
 * Extends IbanTransfer with bank name, sheba, comment, count, tags, owner name and the bank's
 * result for one row, all exposed through getters only; this class declares no setters or
 * constructor.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;

import java.util.List;

public class IbanTransferDetails extends IbanTransfer {
	private String bankName;
	private String sheba;
	private String comment;
	/**
	 * An int, so it reads 0 rather than null when never assigned.
	 */
	private int count;
	/**
	 * Returned as stored, without a copy, so the caller sees and can change the same list.
	 */
	private List<String> tags;

	private String ownerName;
	/** How the bank left the row: status, tracking code, date and any error. */
	private String status;
	private String statusDescription;
	private String trackingCode;
	private String transactionDate;
	private String errorCode;
	private String errorMessage;

	public String getStatus() {
		return status;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getTrackingCode() {
		return trackingCode;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public List<String> getTags() {
		return tags;
	}

	public int getCount() {
		return count;
	}

	public String getComment() {
		return comment;
	}

	public String getBankName() {
		return bankName;
	}

	public String getSheba() {
		return sheba;
	}
}
