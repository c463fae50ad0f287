/*
 * Request body for OTP activation, filled from a PersonalInfo whose name, surname, father name,
 * birth place, birth date and phone carry the card number, CVV2, expiry date, PIN type, action and
 * channel type.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.PersonalInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * JSON Request class for Otp Activation Service.
 *
 */

public class CardOTPActivationRequestParams extends AbstractRequest implements IModelConverter<PersonalInfo> {

    private String cardNo;
    private String cvv2;
    private String expDate;
    private String pinType;
    private String action;
    private String channelType;



    public void populateFrom(PersonalInfo value) {
        this.cardNo = value.getName();
        this.cvv2 = value.getSurname();
        this.expDate = value.getFatherName();
        this.pinType = value.getBirthPlace();
        this.action = value.getBirthDate();
        this.channelType = value.getPhone();
    }

}
