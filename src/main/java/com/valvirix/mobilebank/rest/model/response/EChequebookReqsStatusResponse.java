/*
 * Summary of one electronic chequebook request: its core request id, chequebook type, cheque type,
 * sheet count and current status, all as text. Every field has a getter and none has a setter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class EChequebookReqsStatusResponse implements Serializable {
    private String coreReqId;
    private String chequebookType;
    private String chequebookSheets;
    private String chequeType;
    private String reqStatus;

    public String getChequeType() {
        return chequeType;
    }

    public String getChequebookSheets() {
        return chequebookSheets;
    }

    public String getChequebookType() {
        return chequebookType;
    }

    public String getCoreReqId() {
        return coreReqId;
    }

    public String getReqStatus() {
        return reqStatus;
    }
}
