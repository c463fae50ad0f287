package app.model;

import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.io.Serializable;

/**
 * Adds an order id and the destination's owner to AbstractResponse. There are no setters, so they
 * stay null unless filled by reflection.
 */
public class StandingOrderStepOneV2Result extends AbstractResponse implements Serializable {

    private String orderId;
    private String destinationOwnerName;

    public String getOrderId() {
        return orderId;
    }

    public String getDestinationOwnerName() {
        return destinationOwnerName;
    }
}
