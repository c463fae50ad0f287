/*
 * Adds an auth type to VirtualCardParam. The copy constructor leaves it null until setAuthType or
 * fillFrom assigns it.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TypedCodeRecord;

public class VirtualCardParamV2 extends VirtualCardParam {
    private String authType;

    public VirtualCardParamV2(VirtualCardParam virtualCardParam) {
        super(virtualCardParam);
    }

    @Override
    public void fillFrom(TypedCodeRecord typedCodeRecord) {
        super.fillFrom(typedCodeRecord);
        // The record's type must be non-null here.
        this.authType = typedCodeRecord.getType().getCode();
    }

    public void setAuthType(String str) {
        this.authType = str;
    }
}
