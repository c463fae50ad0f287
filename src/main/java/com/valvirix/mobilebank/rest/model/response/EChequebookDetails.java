/*
 * Describes one electronic cheque book: series, issuing branch, issue date and time, sheet count,
 * serial range and cheque type, plus a blocking flag and a count of unreturned cheques. Every
 * field has a getter and none has a setter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class EChequebookDetails implements Serializable {
    private String seriesNo;
    private String issuanceBranch;
    private String issuanceDate;
    private String issuanceTime;
    /**
     * The sheet count and the serial bounds are strings, so comparing or counting them needs
     * parsing.
     */
    private String chequebookSheets;
    private String serialFrom;
    private String serialTo;
    private String chequeType;

    /**
     * Defaults to false when never set.
     */
    private boolean blockingExist;

    /**
     * Defaults to 0 when never set.
     */
    private int notReturnedChequeCount;

    public boolean isBlockingExist() {
        return blockingExist;
    }

    public String getChequeType() {
        return chequeType;
    }

    public String getChequebookSheets() {
        return chequebookSheets;
    }

    public String getIssuanceBranch() {
        return issuanceBranch;
    }

    public String getIssuanceDate() {
        return issuanceDate;
    }

    public String getIssuanceTime() {
        return issuanceTime;
    }

    public int getNotReturnedChequeCount() {
        return notReturnedChequeCount;
    }

    public String getSerialFrom() {
        return serialFrom;
    }

    public String getSerialTo() {
        return serialTo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }
}
