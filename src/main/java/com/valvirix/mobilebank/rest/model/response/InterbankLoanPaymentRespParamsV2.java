package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountDetails;

import com.valvirix.mobilebank.model.enums.TokenType;

public class InterbankLoanPaymentRespParamsV2 extends InterbankLoanPaymentRespParams {
    /**
     * Separate from the parent's private authType field of the same name; only this one feeds
     * setKind.
     */
    private String authType;

    @Override
    public AccountDetails toModel() {
        AccountDetails accountDetails = super.toModel();
        accountDetails.setKind(TokenType.getTypeByCode(authType));
        return accountDetails;
    }
}
