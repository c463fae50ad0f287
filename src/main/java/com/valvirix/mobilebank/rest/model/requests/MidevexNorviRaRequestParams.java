/*
 * Builds a request from a DocumentSummary whose generic slots carry the request values. Note
 * becomes amount, title the account number, remark the description, footer and status the source
 * and destination IBANs, reference the due date, code the serial number, date the series number
 * and signature the reason. The model's items become the receivers list, and getters and setters
 * let callers read or adjust selected fields afterwards.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.DocumentSummary;
import app.model.ForeignIdentity;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;

import java.util.ArrayList;
import java.util.List;

public class MidevexNorviRaRequestParams extends AbstractRequest
		implements IModelConverter<DocumentSummary> {
	private String accountNo;
	private String amount;
	private String destIban;
	private String dueDate;
	private String issueDescription;
	private String reason;
	private List<QuavodexReceiversForNahab> receivers;
	private String serialNo;
	private String seriesNo;
	private String srcIban;

	public MidevexNorviRaRequestParams() {

	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setIssueDescription(String issueDescription) {
		this.issueDescription = issueDescription;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public void fromModel(DocumentSummary model) {
		amount = model.getNote();
		accountNo = model.getTitle();
		issueDescription = model.getRemark();
		srcIban = model.getFooter();
		destIban = model.getStatus();
		dueDate = model.getReference();
		serialNo = model.getCode();
		// A new list is created on every call, so receivers from an earlier fromModel are dropped.
		// getItems() must not return null, or the loop throws NullPointerException. For example,
		// two items give exactly two receivers, in item order.
		receivers = new ArrayList<>();
		for (ForeignIdentity receiver : model.getItems()) {
			final QuavodexReceiversForNahab receiverForNahab = new QuavodexReceiversForNahab();
			receiverForNahab.setIdCode(receiver.getIdCode());
			receiverForNahab.setIdType(receiver.getIdType());
			// Each receiver's name comes from the item's expiry date, and its inquiry result from
			// the item's issue place.
			receiverForNahab.setReceiverName(receiver.getExpiryDate());
			receiverForNahab.setInquiryResult(receiver.getIssuePlace());
			receivers.add(receiverForNahab);
		}
		seriesNo = model.getDate();
		reason = model.getSignature();
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getDestIban() {
		return destIban;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getIssueDescription() {
		return issueDescription;
	}

	public String getReason() {
		return reason;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDestIban(String destIban) {
		this.destIban = destIban;
	}
}
