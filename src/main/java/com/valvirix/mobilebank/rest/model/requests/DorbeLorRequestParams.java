/*
 * Request body holding only an account code, with no accessors.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class DorbeLorRequestParams extends AbstractRequest {

    private String accountCode;
}
