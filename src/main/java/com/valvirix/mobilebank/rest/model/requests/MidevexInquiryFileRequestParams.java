package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.model.enums.MidevexIdType;

/**
 * Inquiry keyed by id type and id code plus the belnotix and shahab ids.
 */
public class MidevexInquiryFileRequestParams extends AbstractRequest {

    private MidevexIdType idType;
    private String idCode;
    private String belnotixId;
    private String shahabId;

    public MidevexInquiryFileRequestParams() {
    }
}
