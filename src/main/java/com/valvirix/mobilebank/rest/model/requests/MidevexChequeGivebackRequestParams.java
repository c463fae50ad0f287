/*
 * Serializable request with a belnotix id, amount, due date and description, whose acceptTransfer
 * and giveBack flags both start at 1.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class MidevexChequeGivebackRequestParams extends AbstractRequest implements Serializable {

	private String belnotixId;
	private String amount;
	private String dueDate;
	private int acceptTransfer = 1;
	private int giveBack = 1;
	private String transferDescription;

	public MidevexChequeGivebackRequestParams() {
	}

}
