/*
 * Holds one operation's result: trace number, date and time, account number, series and serial
 * numbers, belnotixId, source and destination IBANs, amount and fee amount.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class EValraZoResponse implements Serializable {
    private String traceNo;
    private String date;
    private String time;
    private String accountNo;
    private String seriesNo;
    private String serialNo;
    private String destIban;
    private String belnotixId;
    /**
     * amount and feeAmount are separate strings; any total has to be computed by the caller.
     */
    private String amount;
    private String fromIban;
    private String feeAmount;

    /**
     * Every field has a getter and none has a setter.
     */
    public String getTime() {
        return time;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDestIban() {
        return destIban;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getFromIban() {
        return fromIban;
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

}
