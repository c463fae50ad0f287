package com.valvirix.mobilebank.rest.model.requests;

/**
 * Standing order limit inquiry; only the order id is sent.
 */
public class StandingOrderLimitRequestParams extends AbstractRequest {

	private String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
