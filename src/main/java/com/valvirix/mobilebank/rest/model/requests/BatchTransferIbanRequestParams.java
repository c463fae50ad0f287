package com.valvirix.mobilebank.rest.model.requests;

/**
 * BEAN object for requesting IbanTransfer from the server.
 *
 */
public class BatchTransferIbanRequestParams {

}
