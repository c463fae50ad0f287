/*
 * Turns a Harim response into an ActivationRequest. The card number, trace number, expiration date
 * and expiration time go into the user id, token, username and email slots, and the activation
 * method list is passed along.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ActivationRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;

public class HarimRespParams extends AbstractResponse implements IModelConverter<ActivationRequest> {

    private ArrayList<ActivationMethods> activationMethods;
    private String traceNo;
    private String expirationDate;
    private String expirationTime;
    private String cardNo;

    public ActivationRequest toModel() {
        ActivationRequest activationRequest = new ActivationRequest();
        activationRequest.setUserId(cardNo);
        activationRequest.setToken(traceNo);
        activationRequest.setUsername(expirationDate);
        activationRequest.setEmail(expirationTime);
        activationRequest.setActivationMethods(activationMethods);
        return activationRequest;
    }
}
