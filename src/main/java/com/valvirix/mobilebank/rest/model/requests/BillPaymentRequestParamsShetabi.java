package com.valvirix.mobilebank.rest.model.requests;

import app.model.PaymentRecord;

/**
 * JSON Request class for paying a bill.
 *
 */

public class BillPaymentRequestParamsShetabi extends BillPaymentRequestParams {

	private String expDate;
	private String cvv2;

	/**
	 * Instantiates a new Bill payment request params.
	 */

	public BillPaymentRequestParamsShetabi() {
		super();
	}

	@Override
	public void populateFrom(PaymentRecord value) {
		// Base fields are filled first. expDate and cvv2 then come from category and code, and
		// toModel writes them back there.
		super.populateFrom(value);

		this.expDate = value.getCategory();
		this.cvv2 = value.getCode();
	}

	@Override
	public PaymentRecord toModel() {
		PaymentRecord model = super.toModel();
		model.setCategory(this.expDate);
		model.setCode(this.cvv2);
		return model;
	}
}
