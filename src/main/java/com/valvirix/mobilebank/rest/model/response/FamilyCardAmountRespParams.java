/*
 * Holds a family-card amount response and turns it into a PersonDetails by copying five string
 * fields into that model's slots. Amount, isUnlimited and periodTime can also be set through
 * setters before toModel runs.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PersonDetails;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class FamilyCardAmountRespParams extends AbstractResponse implements IModelConverter<PersonDetails> {

    String traceNo;
    String childCardNo;
    String amount;
    String isUnlimited;
    String periodTime;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIsUnlimited(String isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    /**
     * Every value is copied as the raw string with no parsing, so isUnlimited reaches setBirthDate
     * as text; for example "true" stays the string "true".
     */
    public PersonDetails toModel() {
        PersonDetails person = new PersonDetails();
        person.setEmail(traceNo);
        person.setLastName(childCardNo);
        person.setNationalCode(amount);
        person.setPhone(periodTime);
        person.setBirthDate(isUnlimited);

        return person;
    }
}
