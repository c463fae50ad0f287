/*
 * Moves card and account credentials for disabling financial services in and out of the generic
 * LabeledValue2 model: card number as code, second card PIN as label, account code as value and
 * account PIN as hint. toModel mirrors fromModel, and the copy constructor duplicates all four
 * fields so a derived request can start from an existing one.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.LabeledValue2;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DisableFinancialServicesRequestParams extends AbstractRequest implements IModelConverter<LabeledValue2> {
    private String cardNo;
    private String cardPin2;
    private String accountCode;
    private String accountPin;

    public DisableFinancialServicesRequestParams() {
    }

    public DisableFinancialServicesRequestParams(final DisableFinancialServicesRequestParams requestParams) {
        this.cardNo = requestParams.cardNo;
        this.cardPin2 = requestParams.cardPin2;
        this.accountCode = requestParams.accountCode;
        this.accountPin = requestParams.accountPin;
    }

    @Override
    public void fromModel(final LabeledValue2 model) {
        cardNo = model.getCode();
        cardPin2 = model.getLabel();
        accountCode = model.getValue();
        accountPin = model.getHint();
    }

    public LabeledValue2 toModel() {
        final LabeledValue2 model = new LabeledValue2();
        model.setCode(cardNo);
        model.setLabel(cardPin2);
        model.setValue(accountCode);
        model.setHint(accountPin);
        return model;
    }
}
