/*
 * Extends the charge purchase request with the card expiry date and CVV2, adding them after the
 * parent has copied the shared fields in each direction.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ChargePurchaseData;

public class ChargePurchaseRequestParamsShetabi extends ChargePurchaseRequestParams {

    private String expDate;
    private String cvv2;

    @Override
    public void fromModel(ChargePurchaseData model) {
        super.fromModel(model);
        this.expDate = model.getExpDate();
        this.cvv2 = model.getCvv2();
    }

    @Override
    public ChargePurchaseData toModel() {
        ChargePurchaseData model = super.toModel();
        model.setExpDate(expDate);
        model.setCvv2(cvv2);
        return model;

    }
}
