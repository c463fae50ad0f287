/*
 * Holds the trace number and request type of a user activation response; only the trace number has
 * a getter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class MidevexUserActivationResponse implements Serializable {
    private String traceNo;
    private String requestType;

    public String getTraceNo() {
        return traceNo;
    }
}
