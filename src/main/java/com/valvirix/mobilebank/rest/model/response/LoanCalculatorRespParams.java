/*
 * Turns a loan calculator response into a PersonContact. The loan name, interest rate, grace
 * period and payment interval strings go into its name, national id and email slots.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PersonContact;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanCalculatorRespParams extends AbstractResponse implements IModelConverter<PersonContact> {

    String loanName;
    String interestRate;
    String maxGracePeriod;
    String paymentInterval;
    String[] paymentsNumber;

    public PersonContact toModel() {
        PersonContact personContact = new PersonContact();
        personContact.setFirstName(loanName);
        personContact.setLastName(interestRate);
        personContact.setNationalId(maxGracePeriod);
        // The paymentsNumber array is passed as the phones value.
        personContact.setPhones(paymentsNumber);
        personContact.setEmail(paymentInterval);
        return personContact;
    }
}
