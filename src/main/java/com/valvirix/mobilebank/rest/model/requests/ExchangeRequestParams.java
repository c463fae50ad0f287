/*
 * Moves a mobile number and an exchange type between a ParameterEntry and this request. fromModel
 * stores the entry's key and the name of its type, and toModel turns that name back into a type by
 * lookup.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.CryptoParameterType;
import app.model.ParameterEntry;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ExchangeRequestParams extends AbstractRequest implements IModelConverter<ParameterEntry> {

	private String	mobileNo;
	private String	exchangeType;

	public void fromModel(ParameterEntry parameterEntry) {
		mobileNo = parameterEntry.getKey();
		// getType() must return non-null here, or the chained getName() call throws
		// NullPointerException.
		exchangeType = parameterEntry.getType().getName();
	}

	public ParameterEntry toModel() {
		ParameterEntry parameterEntry = new ParameterEntry();
		parameterEntry.setType(CryptoParameterType.getExchangeTypeEnumByName(exchangeType));
		parameterEntry.setKey(mobileNo);
		return parameterEntry;
	}

}
