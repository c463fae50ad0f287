/*
 * Request holder with a belnotix id, amount, due date, destination IBAN, transfer description,
 * reason and a list of receivers, partly set through setters. acceptTransfer starts at 1 and has
 * no setter, and nothing in this class changes it.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;

import java.io.Serializable;
import java.util.List;

public class MidevexCaltaBexRequestParams extends AbstractRequest implements Serializable {

	private String belnotixId;
	private String amount;
	private int acceptTransfer = 1;
	private String dueDate;
	private String destIban;
	private String transferDescription;
	private String reason;
	private List<QuavodexReceiversForNahab> receivers;

	public MidevexCaltaBexRequestParams() {

	}

	public String getDestIban() {
		return destIban;
	}

	public String getTransferDescription() {
		return transferDescription;
	}

	public void setDestIban(String destIban) {
		this.destIban = destIban;
	}

	/**
	 * The list reference is stored as given, so later changes the caller makes to that list show
	 * through here.
	 */
	public void setReceivers(List<QuavodexReceiversForNahab> receivers) {
		this.receivers = receivers;
	}

	public void setBelnotixId(String belnotixId) {
		this.belnotixId = belnotixId;
	}

	public void setTransferDescription(String transferDescription) {
		this.transferDescription = transferDescription;
	}
}
