package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

/**
 * JSON Request class for batch payment.
 *
 */

public class ObsaRixRequestParams extends AbstractRequest {

    private List<BillInfoRequestParams> bills;

    /**
     * Instantiates batch payment request params.
     * @param bills
     */
    public ObsaRixRequestParams(List<BillInfoRequestParams> bills) {
        // Stores the caller's list itself, so later changes to it show up in the request.
        this.bills = bills;
    }
}
