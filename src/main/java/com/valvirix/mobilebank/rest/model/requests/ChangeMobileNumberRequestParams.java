/*
 * Holds a new mobile number and a confirmation code, both set through setters; only the number can
 * be read back through a getter.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class ChangeMobileNumberRequestParams extends AbstractRequest {
   private String newMobile;
   private String confirmCode;

   public String getNewMobile() {
      return newMobile;
   }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }
}
