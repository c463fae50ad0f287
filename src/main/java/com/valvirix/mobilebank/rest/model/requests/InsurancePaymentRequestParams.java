/*
 * Builds an insurance payment request from a TransferRequest, whose fields carry the values. A
 * copy constructor lets InsurancePaymentRequestParamsV2 start from an existing instance.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransferRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InsurancePaymentRequestParams extends AbstractRequest implements IModelConverter<TransferRequest> {

	private String	accountCode;
	private String	insuranceType;
	private String	amount;
	private String	accountPin;
	private String	insuranceId;

	public InsurancePaymentRequestParams() {
	}

	/**
	 * Copies all five fields directly from another instance.
	 */
	public InsurancePaymentRequestParams(InsurancePaymentRequestParams iPRP) {
		this.accountCode = iPRP.accountCode;
		this.insuranceType = iPRP.insuranceType;
		this.amount = iPRP.amount;
		this.accountPin = iPRP.accountPin;
		this.insuranceId = iPRP.insuranceId;

	}

	public void fromModel(TransferRequest fromDate) {
		// getAccount() and getChannel() must both be non-null, because each is dereferenced
		// without a check. The account's name is used as the account code.
		accountCode = fromDate.getAccount().getName();
		amount = fromDate.getAmount();
		// The insurance id is carried in the date slot and the account pin in the description
		// slot.
		insuranceId = fromDate.getDate();
		accountPin = fromDate.getDescription();
		insuranceType = fromDate.getChannel().getKey();
	}

}
