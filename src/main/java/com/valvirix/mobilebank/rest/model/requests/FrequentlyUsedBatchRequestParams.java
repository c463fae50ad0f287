/*
 * Groups several batch item params into one request. setList stores the reference it is given.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

public class FrequentlyUsedBatchRequestParams extends AbstractRequest {

	private List<FrequentlyUsedBatchItemRequestParams>	list;

	public void setList(List<FrequentlyUsedBatchItemRequestParams> list) {
		this.list = list;
	}

}
