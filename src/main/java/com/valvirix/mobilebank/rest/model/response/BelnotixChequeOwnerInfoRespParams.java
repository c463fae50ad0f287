/*
 * Turns one cheque owner entry into a KeyValue pair, with the owner name as the key and the
 * rejected count as the value, both still as strings.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.KeyValue;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class BelnotixChequeOwnerInfoRespParams extends AbstractResponse implements IModelConverter<KeyValue> {

	/**
	 * Cheque owner name
	 */
	private String chequeOwnerName;

	/**
	 * Rejected count
	 */
	private String rejectedCount;

	@Override
	public KeyValue toModel() {

		KeyValue keyValue = new KeyValue();
		keyValue.setKey(chequeOwnerName);
		keyValue.setValue(rejectedCount);
		return keyValue;
	}
}
