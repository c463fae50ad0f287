/*
 * Final reply of an ObsaRix batch: the batch id, an error flag kept as a string, and one
 * BillInfoRespParams per bill. Each bill can be turned into a BillInfo through its own toModel.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.util.List;

public class ObsaRixFinalRespParams extends AbstractResponse {

    private String batchId;
    private String hasError;
    private String srcName;
    private String slogan;

    private List<BillInfoRespParams> billInfoList;

    public String getBatchId() {
        return batchId;
    }

    /**
     * Returns the field itself, so a reply without bills gives null.
     */
    public List<BillInfoRespParams> getBillInfoList() {
        return billInfoList;
    }


    public String getHasError() {
        return hasError;
    }


}
