/*
 * Request body for paying a bill, mapped to and from a PaymentRecord whose fields carry other
 * values: the amount field holds the card number, the date holds the payment id, the fee holds the
 * account PIN and the bank name holds the second card PIN. populateFrom and toModel mirror each
 * other, and the type passes between them as its code.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.PaymentRecord;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * JSON Request class for paying a bill.
 *
 */

public class BillPaymentRequestParams extends AbstractRequest implements IModelConverter<PaymentRecord> {

	private String billId;
	private String paymentId;
	private String type;
	private String accountCode;
	private String accountPin;
	private String cardNo;
	private String cardPin2;

	/**
	 * Instantiates a new Bill payment request params.
	 */
	public BillPaymentRequestParams() {

	}

	public void populateFrom(PaymentRecord value) {
		this.accountCode = value.getSourceAccount();
		this.billId = value.getReference();
		this.cardNo = value.getAmount();
		this.paymentId = value.getDate();
		// A missing type becomes an empty code, which toModel later passes to
		// getPaymentTypeByCode.
		this.type = value.getType() != null ? value.getType().getCode() : "";
		this.accountPin = value.getFee();
		this.cardPin2 = value.getBankName();
	}

	public PaymentRecord toModel() {
		PaymentRecord model = new PaymentRecord();
		model.setSourceAccount(this.accountCode);
		model.setReference(this.billId);
		model.setAmount(this.cardNo);
		model.setDate(this.paymentId);
		model.setType(PaymentType.getPaymentTypeByCode(this.type));
		model.setFee(this.accountPin);
		model.setBankName(this.cardPin2);
		return model;
	}

}
