package app.model;

import java.io.Serializable;

/**
 * Read-only result with no setters. All fields stay null unless filled by reflection.
 */
public class LoanStandingOrderStepTwoResult implements Serializable {
    private String code;
    private String message;
    private String trackingNo;
    private String destinationOwnerName;
    private String babat;

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getDestinationOwnerName() {
        return destinationOwnerName;
    }

    public String getBabat() {
        return babat;
    }
}
