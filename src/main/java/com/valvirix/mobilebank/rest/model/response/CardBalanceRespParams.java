/*
 * Holds a card balance reply and turns it into a ContactInfo. toModel copies each of the six
 * strings into one setter, without parsing or checks.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ContactInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardBalanceRespParams extends AbstractResponse implements IModelConverter<ContactInfo> {

    private String cardNo;
    private String balance;
    private String credit;
    private String date;
    private String time;
    private String dept;

    public CardBalanceRespParams() {

    }

    /**
     * Builds a new ContactInfo on each call. Balance and credit stay strings, so any formatting or
     * number parsing happens in the caller.
     */
    public ContactInfo toModel() {

        ContactInfo model = new ContactInfo();
        model.setLastName(balance);
        model.setFirstName(cardNo);
        model.setMobile(date);
        model.setEmail(time);
        model.setCity(dept);
        model.setProvince(credit);

        return model;
    }

}
