/*
 * Converts an account PIN response into a Beneficiary, placing the account number in its IBAN and
 * the PIN in its status.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.Beneficiary;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountPinRespParams extends AbstractResponse implements IModelConverter<Beneficiary> {

    private String accountNo;
    private String accountPin;

    public Beneficiary toModel() {
        Beneficiary beneficiary = new Beneficiary();
        beneficiary.setIban(accountNo);
        beneficiary.setStatus(accountPin);
        return beneficiary;
    }
}
