/*
 * Serializable reply to a chequebook request: the account number, the core request id, and the
 * date and time. It has getters only and does not extend AbstractResponse.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class MidevexChequebookReqResponse implements Serializable {

    private String accountNo;
    private String coreReqId;
    private String date;
    private String time;

    public MidevexChequebookReqResponse() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCoreReqId() {
        return coreReqId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }


}
