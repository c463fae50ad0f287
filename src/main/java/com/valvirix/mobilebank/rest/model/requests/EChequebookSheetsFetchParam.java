/*
 * Serializable holder for fetching electronic cheque book sheets of an account, bounded by a
 * series number and a serial range from serialFrom to serialTo, all set through setters with no
 * getters here.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class EChequebookSheetsFetchParam implements Serializable {

    private String accountNo;
    private String serialFrom;
    private String serialTo;
    private String seriesNo;

    public EChequebookSheetsFetchParam() {
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setSerialFrom(String serialFrom) {
        this.serialFrom = serialFrom;
    }

    public void setSerialTo(String serialTo) {
        this.serialTo = serialTo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }
}
