/*
 * Holds the result of an internet package payment as plain strings and exposes the date, time,
 * trace number and charged mobile number through getters, with no model conversion.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class InternetPackagesPaymentRespParams extends AbstractResponse implements Serializable {

    private String date;
    private String time;
    private String traceNo;
    private String amount;
    private String mobileToCharge;

    public String getDate() {
        return date;
    }

    public String getMobileToCharge() {
        return mobileToCharge;
    }

    public String getTime() {
        return time;
    }

    public String getTraceNo() {
        return traceNo;
    }
}
