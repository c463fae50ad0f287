/*
 * Adds a list of status history entries to the core request id inherited from
 * EChequebookReqStatusDetails.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.util.List;

public class EChequebookReqStatusDetailsResponse extends EChequebookReqStatusDetails {

    List<EChequebookReqStatusDetailRespParams> statusDetailArray;

    public List<EChequebookReqStatusDetailRespParams> getStatusDetailArray() {
        return statusDetailArray;
    }
}
