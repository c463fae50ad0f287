package com.valvirix.mobilebank.rest.model.requests;

/**
 * Request body of its service call; no screen fills it in this version.
 */
public class QuavodexChequeInquiryRequestParam extends AbstractRequest {
}
