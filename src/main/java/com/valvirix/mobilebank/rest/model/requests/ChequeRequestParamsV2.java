package com.valvirix.mobilebank.rest.model.requests;

import app.model.ChequeData;

public class ChequeRequestParamsV2 extends ChequeRequestParams {
    private String authType;

    public ChequeRequestParamsV2(ChequeRequestParams requestParams) {
        super(requestParams);
    }

    @Override
    public void fromModel(ChequeData model) {
        super.fromModel(model);
        // getTokenType() must not be null; its code string is what gets sent.
        authType = model.getTokenType().getCode();
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
