package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a Belnotix id with its receiver list: the body of the receivers' name inquiry.
 */
public class QuavodexInquiryFromNahabParam implements Serializable {

    /**
     * Receivers
     */
    private List<QuavodexReceiversForNahab> receiversId;

    /**
     * Belnotix id
     */
    private String belnotixId;

    public QuavodexInquiryFromNahabParam(String belnotixId, List<QuavodexReceiversForNahab> receiversId) {
        this.belnotixId = belnotixId;
        this.receiversId = receiversId;
    }
}
