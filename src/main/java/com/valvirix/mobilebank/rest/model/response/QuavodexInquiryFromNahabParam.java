package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a Belnotix id with its receiver list. It exposes no accessors.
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
}
