package app.model;

import java.io.Serializable;

/**
 * Read-only result with no setters. All three fields stay null unless filled by reflection.
 */
public class LoanStandingOrderStepTwoResult implements Serializable {
    private String code;
    private String message;
    private String trackingNo;

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
