/*
 * Request body carrying only the confirmation code of a CardIssuanceInfo, which populateFrom
 * copies; no getter exposes it.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.CardIssuanceInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardIssuanceParam extends AbstractRequest  implements IModelConverter<CardIssuanceInfo> {

	private String confirmCode;

	/**
	 * Instantiates a new Card issuance param.
	 */
	public CardIssuanceParam() {

	}

	public void populateFrom(CardIssuanceInfo value) {
		this.confirmCode = value.getConfirmCode();
	}

}
