package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

/**
 * JSON Request class for integrated payment.
 *
 */

public class ObsaRixFinalRequestParams extends AbstractRequest {

    private String pinOrToken;
    private String batchId;
    private List<BillInfoRequestParams> bills;
    /**
     * Always "08" for this request; no constructor argument or setter changes it.
     */
    private String authType = "08";


    /**
     * Instantiates batch payment request params.
     * @param pinOrToken
     * @param batchId
     * @param bills
     */
    public ObsaRixFinalRequestParams(String pinOrToken, String batchId, List<BillInfoRequestParams> bills) {
        // The bills list is kept by reference, not copied.
        this.pinOrToken = pinOrToken;
        this.batchId = batchId;
        this.bills = bills;
    }
}
