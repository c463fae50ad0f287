/*
 * Takes the currency name code from an AccountDetail as the only field of a currency rate request;
 * the detail's currency must be non-null, or fromModel throws NullPointerException.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AccountDetail;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CurrencyRateRequestParams extends AbstractRequest implements IModelConverter<AccountDetail> {

    private String currencyCode;

    public CurrencyRateRequestParams() {
    }

    @Override
    public void fromModel(AccountDetail model) {
        currencyCode = model.getCurrency().getNameCode();
    }
}
