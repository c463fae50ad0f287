/*
 * Wraps the list of standing orders. The list starts empty, and the getter returns the live list,
 * not a copy.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandingOrderListResponse implements Serializable {

    List<StandingOrder> standingOrders = new ArrayList<>();

    public List<StandingOrder> getStandingOrders() {
        return standingOrders;
    }
}
