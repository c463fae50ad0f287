/*
 * Read-only holder for a batch account transfer reply: the batch id, an error flag kept as a
 * string, the source name, the allowed auth types and a list of per-transfer results. The class
 * exposes only getters and never assigns a field itself.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class BatchFundTransferAccountRespParams extends AbstractResponse implements IModelConverter<BatchFundTransferAccountRespParams> {

    private String batchId;
    private String hasError;
    private String srcName;
    private String authTypes;
    private String langId;

    private String babat;
    private String babatDescription;
    private List<Object> ftListResponse;


    public BatchFundTransferAccountRespParams() {
    }

    public String getAuthTypes() {
        return authTypes;
    }

    public String getBatchId() {
        return batchId;
    }

    /**
     * Elements are typed as Object, so callers have to cast each one. A list that was never set
     * reads as null, not as empty.
     */
    public List<Object> getFtListResponse() {
        return ftListResponse;
    }

    public String getHasError() {
        return hasError;
    }


    public String getSrcName() {
        return srcName;
    }
}
