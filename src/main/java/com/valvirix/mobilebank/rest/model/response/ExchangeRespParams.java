/*
 * Hands a key-value map of response parameters to a ParameterEntry as its values; no key is read
 * or checked here.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ParameterEntry;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.Map;

public class ExchangeRespParams extends AbstractResponse implements IModelConverter<ParameterEntry> {

    private Map<String, String> responseParamsHashMap;

    public ParameterEntry toModel() {
        ParameterEntry model = new ParameterEntry();
        model.setValues(responseParamsHashMap);
        return model;
    }
}
