/*
 * Request wrapping a single EmptyRecord book request, with only a no-argument constructor.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.EmptyRecord;

public class MidevexChequeBookRequestParams extends AbstractRequest {

	private EmptyRecord bookRequest;

	public MidevexChequeBookRequestParams() {
	}

}
