/*
 * Holds a charge top-up result: operator code, card PAN, amount, charge pin and serial, charged
 * mobile number, log date and time, trace number and a topup value. It names itself as its own
 * converter type. copy builds an equal instance through the setters.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.io.Serializable;

public class ObbeTraResponse extends AbstractResponse implements IModelConverter<ObbeTraResponse>, Serializable {

    private String operatorCode;
    private String pan;
    /**
     * A boxed Long, so an unset amount stays null rather than 0.
     */
    private Long chargeAmount;
    private String chargePin;
    private String chargeSerialNo;
    private String chargedMobileNo;
    private String logTime;
    private String logDate;
    private String traceNo;
    /**
     * Starts as "0"; setTopup replaces it, and copy carries the current value over.
     */
    private String topup = "0";

    public void setChargeAmount(Long chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setChargePin(String chargePin) {
        this.chargePin = chargePin;
    }

    public void setChargeSerialNo(String chargeSerialNo) {
        this.chargeSerialNo = chargeSerialNo;
    }

    public void setChargedMobileNo(String chargedMobileNo) {
        this.chargedMobileNo = chargedMobileNo;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public Long getChargeAmount() {
        return chargeAmount;
    }

    public void setTopup(String topup) {
        this.topup = topup;
    }

    public String getChargePin() {
        return chargePin;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getChargeSerialNo() {
        return chargeSerialNo;
    }

    public String getLogDate() {
        return logDate;
    }

    public String getLogTime() {
        return logTime;
    }

    /**
     * Builds a new instance and sets all ten fields declared in this class through their setters.
     * Each field is a String or a Long, and both are immutable, so the copy shares no mutable
     * state with this object. Fields inherited from AbstractResponse are not set by this method.
     */
    public ObbeTraResponse copy() {
        ObbeTraResponse response = new ObbeTraResponse();

        response.setChargeSerialNo(this.chargeSerialNo);
        response.setChargeAmount(this.chargeAmount);
        response.setChargedMobileNo(this.chargedMobileNo);
        response.setChargePin(this.chargePin);
        response.setLogDate(this.logDate);
        response.setLogTime(this.logTime);
        response.setPan(this.pan);
        // Set explicitly so that a topup changed from "0" survives the copy instead of reverting
        // to the new instance's default.
        response.setTopup(this.topup);
        response.setTraceNo(this.traceNo);
        response.setOperatorCode(this.operatorCode);

        return response;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getTraceNo() {
        return traceNo;
    }
}
