/*
 * Serializable request holding one trace number, set through its setter, for fetching a cartable.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class MidevexFetchCartableParam extends AbstractRequest implements Serializable {
    private String traceNo;

    public MidevexFetchCartableParam() {
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }
}
