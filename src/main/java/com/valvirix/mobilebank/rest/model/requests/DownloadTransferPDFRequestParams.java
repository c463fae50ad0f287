/*
 * Holds the trace number and type for requesting a transfer PDF, both read and written through
 * plain getters and setters, with no conversion logic in the class.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ServerRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DownloadTransferPDFRequestParams extends AbstractRequest implements IModelConverter<ServerRequest> {

    private String traceNo;
    private String type;

    public DownloadTransferPDFRequestParams() {
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getType() {
        return type;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
