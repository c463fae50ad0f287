/*
 * Serializable holder for revoking an electronic cheque book request, identified by an account
 * number and a core request id, both set through setters.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class EChequebookReqRevokeParam implements Serializable {

    private String coreReqId;
    private String accountNo;

    public EChequebookReqRevokeParam() {
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCoreReqId(String coreReqId) {
        this.coreReqId = coreReqId;
    }
}
