/*
 * Wraps a server reply made of response and result codes, a message, an error array and a payload
 * of type T, all exposed only through getters.
 */
package com.valvirix.mobilebank.rest.model.response;

public class GeneralResponse<T> {

    private String[] errorArray;
    private String respCode;
    private String respMessage;
    private String resultCode;
    private T respParams;

    public String[] getErrorArray() {
        return errorArray;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public T getRespParams() {
        return respParams;
    }

    public String getResultCode() {
        return resultCode;
    }
}
