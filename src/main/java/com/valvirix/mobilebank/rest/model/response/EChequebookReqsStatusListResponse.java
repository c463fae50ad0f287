/*
 * Holds a list of request status summaries, one EChequebookReqsStatusResponse per request, on top
 * of MidevexChequebook.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class EChequebookReqsStatusListResponse extends MidevexChequebook implements Serializable {

    List<EChequebookReqsStatusResponse> statusArray;

    public List<EChequebookReqsStatusResponse> getStatusArray() {
        return statusArray;
    }
}
