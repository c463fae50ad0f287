/*
 * Holds one investKey, read and written through its getter and setter. The class is typed as a
 * converter for TransactionRecord.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransactionRecord;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InquiryPolRequestParams extends AbstractRequest implements IModelConverter<TransactionRecord> {

	private String	investKey;

	public String getInvestKey() {
		return investKey;
	}

	public void setInvestKey(String investKey) {
		this.investKey = investKey;
	}

}
