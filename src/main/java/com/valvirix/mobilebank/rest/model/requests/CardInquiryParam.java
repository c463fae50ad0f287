package com.valvirix.mobilebank.rest.model.requests;

import app.model.GiftCardRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardInquiryParam extends AbstractRequest implements IModelConverter<GiftCardRequest> {

	private String oldCardNo;

	/**
	 * Instantiates a new Card inquiry param.
	 */
	public CardInquiryParam() {

	}

	/**
	 * Sets inquiry params.
	 */
	public void populateFrom(GiftCardRequest value) {
		// Only the old card number is sent; other GiftCardRequest fields are ignored.
		this.oldCardNo = value.getCardNumber();
	}
}
