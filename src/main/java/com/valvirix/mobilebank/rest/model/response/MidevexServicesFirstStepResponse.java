/*
 * Carries the trace number returned by the first step of a service request.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class MidevexServicesFirstStepResponse implements Serializable {
    private String traceNo;

    public String getTraceNo() {
        return traceNo;
    }
}
