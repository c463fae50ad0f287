package app.model;

import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.io.Serializable;

/**
 * Adds an order id to AbstractResponse. There is no setter, so it stays null unless filled by
 * reflection.
 */
public class StandingOrderStepOneV2Result extends AbstractResponse implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
