/*
 * Holds a new login name and its confirmation code, both written only through setters; the class
 * itself has no getters.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class ChangeLoginNameRequestParams extends AbstractRequest {
    private String newLoginName;
    private String confirmCode;

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setNewLoginName(String newLoginName) {
        this.newLoginName = newLoginName;
    }
}
