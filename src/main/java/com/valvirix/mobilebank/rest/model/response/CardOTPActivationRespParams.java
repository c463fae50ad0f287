/*
 * Holds a card OTP activation reply and turns it into a PersonalInfo. toModel copies the seven
 * strings into seven setters without parsing them.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PersonalInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardOTPActivationRespParams extends AbstractResponse implements IModelConverter<PersonalInfo> {

    private String cardNo;
    private String pinType;
    private String pinFirstPart;
    private String expirationDate;
    private String action;
    private String traceNo;
    private String channelType;

    /**
     * Builds a new PersonalInfo on each call, and fields that were never set pass on as null.
     */
    public PersonalInfo toModel() {
        PersonalInfo model = new PersonalInfo();
        model.setName(cardNo);
        model.setBirthPlace(pinType);
        model.setGender(pinFirstPart);
        model.setAddress(expirationDate);
        model.setBirthDate(action);
        model.setNationality(traceNo);
        model.setPhone(channelType);
        return model;
    }
}
