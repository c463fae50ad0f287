/*
 * Typed as a PersonContact converter with no fields of its own. Its fromModel leaves the instance
 * unchanged.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.PersonContact;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanCalculatorRequestParams extends AbstractRequest implements IModelConverter<PersonContact> {

	public void fromModel(PersonContact fromDate) {
	}

}
