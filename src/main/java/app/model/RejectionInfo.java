/*
 * Pairs a ServiceType value named status with a free-text reason, both stored and returned as
 * given.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.ServiceType;

import java.io.Serializable;

public class RejectionInfo implements Serializable {
    /**
     * Null until setStatus is called.
     */
    private ServiceType status;
    private String reason;

    public String getReason() {
        return reason;
    }

    public ServiceType getStatus() {
        return status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(ServiceType status) {
        this.status = status;
    }
}
