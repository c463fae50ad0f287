package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * Carries one reason for discarding a cheque: the code that is sent back and the text shown.
 */
public class ChequeDiscardReasonParams implements Serializable {

    private String code;
    private String reason;

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
