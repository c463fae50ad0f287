/*
 * Read-only holder for a batch IBAN transfer reply: the batch id, an error flag kept as a string,
 * the payer name, the allowed auth types and a list of per-transfer results. The class never
 * assigns these fields itself.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class BatchFundTransferIbanRespParams extends AbstractResponse implements IModelConverter<BatchFundTransferIbanRespParams> {

    private String authTypes;
    private String batchId;
    private String hasError;
    private String payerName;
    private String langId;
    private List<Object> payaListResponse;

    public BatchFundTransferIbanRespParams() {
    }

    public String getAuthTypes() {
        return authTypes;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getHasError() {
        return hasError;
    }

    /**
     * Elements are typed as Object, so callers have to cast them. A list that was never set reads
     * as null.
     */
    public List<Object> getPayaListResponse() {
        return payaListResponse;
    }

    public String getPayerName() {
        return payerName;
    }
}
