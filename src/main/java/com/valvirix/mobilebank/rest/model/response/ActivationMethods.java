/*
 * Plain pair of type and value strings with getters and setters; it does not extend
 * AbstractResponse.
 */
package com.valvirix.mobilebank.rest.model.response;

public class ActivationMethods {

    private String type;
    private String value;

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }


    public void setType(String str) {
        this.type = str;
    }


    public void setValue(String str) {
        this.value = str;
    }
}
