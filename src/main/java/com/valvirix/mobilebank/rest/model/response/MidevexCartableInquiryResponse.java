/*
 * Cheque cartable inquiry reply holding a list of MidevexChequeData. It exposes only a getter, and
 * the list reads null until it is filled.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class MidevexCartableInquiryResponse extends AbstractResponse implements Serializable {

    private List<MidevexChequeData> midevexChequeDataList;

    public MidevexCartableInquiryResponse() {
    }

    /**
     * Returns null, not an empty list, when the reply had no cheques.
     */
    public List<MidevexChequeData> getMidevexChequeDataList() {
        return midevexChequeDataList;
    }
}
