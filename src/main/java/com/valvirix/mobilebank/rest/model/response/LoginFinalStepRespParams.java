/*
 * Holds the reply of the final login step and exposes only its instance number.
 */
package com.valvirix.mobilebank.rest.model.response;

public class LoginFinalStepRespParams extends AbstractResponse {

    private String instanceNo;

    public String getInstanceNo() {
        return instanceNo;
    }
}
