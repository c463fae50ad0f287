/*
 * Request body for confirming a card, taking the old card number and the confirmation code from an
 * ExtendedValue's card number and value.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ExtendedValue;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardConfirmParam extends AbstractRequest implements IModelConverter<ExtendedValue> {

	private String oldCardNo;
	private String confirmCode;

	/**
	 * Instantiates a new Card confirm param.
	 */
	public CardConfirmParam() {

	}

	public void populateFrom(ExtendedValue value) {
		this.oldCardNo = value.getCardNumber();
		this.confirmCode = value.getValue();
	}
}
