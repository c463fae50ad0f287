/*
 * Extends the loan details conversion with a token type looked up from this class's own authType.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CustomerDetails;

import com.valvirix.mobilebank.model.enums.TokenType;

public class LoanDetailsRespParamsV2 extends LoanDetailsRespParams {

    private String authType;

    @Override
    public CustomerDetails toModel() {
        CustomerDetails customerDetails = super.toModel();
        // Set after the parent has filled every other slot.
        customerDetails.setKycLevel(TokenType.getTypeByCode(authType));
        return customerDetails;
    }
}
