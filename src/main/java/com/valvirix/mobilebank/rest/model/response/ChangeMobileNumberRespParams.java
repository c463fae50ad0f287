/*
 * Holds the instance number returned after a mobile-number change, read only through its getter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class ChangeMobileNumberRespParams implements Serializable {

    private String instanceNo;

    public String getInstanceNo() {
        return instanceNo;
    }
}
