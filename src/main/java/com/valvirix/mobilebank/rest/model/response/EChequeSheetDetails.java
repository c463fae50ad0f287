/*
 * Holds one cheque sheet's status, amount, date, time and paying branch together with its
 * identifiers. Every field has a getter and none has a setter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * One sheet of an electronic cheque book, identified by serialNo, seriesNo and belnotixId.
 */
public class EChequeSheetDetails implements Serializable {
    private String serialNo;
    private String status;
    /**
     * Amount, date and time are kept as text and are not parsed here.
     */
    private String amount;
    private String date;
    private String time;
    private String payBranch;
    private String seriesNo;
    private String belnotixId;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getPayBranch() {
        return payBranch;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
