package com.valvirix.mobilebank.rest.model.requests;

/**
 * A base class for JsonRequest parameters that will be send to a REST Web Service.
 */

public class AbstractRequest {
}
