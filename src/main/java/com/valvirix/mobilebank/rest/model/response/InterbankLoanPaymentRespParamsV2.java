/*
 * Extends the interbank loan payment conversion with a token type derived from the same authType.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountDetails;

import com.valvirix.mobilebank.model.enums.TokenType;

/**
 * The parent's authType also feeds setKind here.
 */
public class InterbankLoanPaymentRespParamsV2 extends InterbankLoanPaymentRespParams {

    @Override
    public AccountDetails toModel() {
        AccountDetails accountDetails = super.toModel();
        // Runs after the parent has filled every other slot, so only kind is added here.
        accountDetails.setKind(TokenType.getTypeByCode(authType));
        return accountDetails;
    }
}
