/*
 * Packs a PIN2 set-or-change reply into a NameValuePair. The card number becomes the name and the
 * trace number becomes the value.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.NameValuePair;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class SetOrChangePin2Response extends AbstractResponse implements
        IModelConverter<NameValuePair> {

	/**
	 * User card No
	 */
	private String cardNo;

	/**
	 * Transaction Trace No
	 */
	private String traceNo;

	@Override
	public NameValuePair toModel() {

		NameValuePair nameValuePair = new NameValuePair();
		nameValuePair.setName(cardNo);
		nameValuePair.setValue(traceNo);
		return nameValuePair;
	}
}
