/*
 * Adds an authentication type to the disable request. fromModel stores it as the code of the
 * model's kind, and toModel turns it back into a TokenType through TokenType.getTypeByCode; the
 * parent fields are copied first in each direction.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.LabeledValue2;

import com.valvirix.mobilebank.model.enums.TokenType;

public class DisableFinancialServicesRequestParamsV2 extends DisableFinancialServicesRequestParams {
    private String authType;

    public DisableFinancialServicesRequestParamsV2(final DisableFinancialServicesRequestParams requestParams) {
        super(requestParams);
    }

    @Override
    public void fromModel(final LabeledValue2 model) {
        super.fromModel(model);
        // getKind() must not be null here.
        authType = model.getKind().getCode();
    }

    @Override
    public LabeledValue2 toModel() {
        final LabeledValue2 model = super.toModel();
        model.setKind(TokenType.getTypeByCode(authType));
        return model;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
