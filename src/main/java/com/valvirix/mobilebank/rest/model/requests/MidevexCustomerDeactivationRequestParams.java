/*
 * Customer deactivation request holding customer and organization parties, a bank code, a request
 * date-time string, a nullable Boolean legal stamp and a token type.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.Party;

import com.valvirix.mobilebank.model.enums.MidevexTokenType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class MidevexCustomerDeactivationRequestParams extends AbstractRequest implements IModelConverter<Object> {
    private Party customer;
    private Party organization;
    private String bankCode;
    private String requestDateTime;
    private Boolean legalStamp;
    private MidevexTokenType tokenType;
}
