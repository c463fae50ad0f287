package com.valvirix.mobilebank.rest.model.requests;

/**
 * Sends the standing order's fields as StandingOrderRequestParamsOld does, and turns back into
 * the StandingOrder for the event.
 */
public class StandingOrderParams extends StandingOrderRequestParamsOld {
}
