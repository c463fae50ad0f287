/*
 * Fills invoice request fields from an AccountTransactionList. fromModel sets the account code
 * from the list's reference and sets the to-date and to-time from its date and time. originalKey
 * is only set through its own setter.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AccountTransactionList;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ExtraAccInvoiceRequestParams extends AbstractRequest implements IModelConverter<AccountTransactionList> {
	private String	accountCode;
	private String	originalKey;
	private String	toDate;
	private String	toTime;

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public void setOriginalKey(String orignalKey) {
		this.originalKey = orignalKey;
	}

	public void setToDate(String fromDate) {
		this.toDate = fromDate;
	}

	public void setToTime(String fromTime) {
		this.toTime = fromTime;
	}

	@Override
	public void fromModel(AccountTransactionList model) {
		setAccountCode(model.getReference());
		// fromModel overwrites all three fields each time it runs, even when the model returns
		// null for one of them.
		setToDate(model.getDate());
		setToTime(model.getTime());
	}
}
