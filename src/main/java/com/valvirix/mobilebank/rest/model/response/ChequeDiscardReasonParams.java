package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * Carries one reason text for discarding a cheque.
 */
public class ChequeDiscardReasonParams implements Serializable {

    private String reason;

    public String getReason() {
        return reason;
    }
}
