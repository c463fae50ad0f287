/*
 * ObsaRix batch reply: the batch id, an error flag kept as a string, and a list of
 * BillInfoRespParams, which is null when absent.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.util.List;

public class ObsaRixRespParams extends AbstractResponse {

    private String batchId;
    private String hasError;

    private List<BillInfoRespParams> billInfoList;

    public String getBatchId() {
        return batchId;
    }

    public List<BillInfoRespParams> getBillInfoList() {
        return billInfoList;
    }


    public String getHasError() {
        return hasError;
    }


}
