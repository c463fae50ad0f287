/*
 * Holds a core request id, set through its setter; the package-private field is visible to
 * subclasses in this package.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class EChequebookReqStatusDetails implements Serializable {

    String coreReqId;

    public void setCoreReqId(String coreReqId) {
        this.coreReqId = coreReqId;
    }
}
