/*
 * Request pairing customer activation details with their signature data, declared only as two
 * private fields.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.CustomerActivation;
import model.SignatureData;

public class MidevexCustomerActivationRequestParams extends AbstractRequest {

    private CustomerActivation customerActivation;
    private SignatureData sign;
}
