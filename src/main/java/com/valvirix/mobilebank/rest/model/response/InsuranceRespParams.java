/*
 * Turns an insurance entry into a KeyValuePair, with the insurance type as the key and the
 * insurance name as the value.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.KeyValuePair;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InsuranceRespParams extends AbstractResponse implements IModelConverter<KeyValuePair> {

    private String insuranceType;
    private String insuranceName;

    public KeyValuePair toModel() {
        KeyValuePair keyValuePair = new KeyValuePair();
        keyValuePair.setKey(insuranceType);
        keyValuePair.setValue(insuranceName);
        return keyValuePair;
    }
}
