/*
 * One entry in a request's status history: the status code, a description, and a date and a time,
 * each as text with a getter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class EChequebookReqStatusDetailRespParams implements Serializable {
    String statusDate;
    String description;
    String statusTime;
    String status;

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public String getStatusTime() {
        return statusTime;
    }
}
