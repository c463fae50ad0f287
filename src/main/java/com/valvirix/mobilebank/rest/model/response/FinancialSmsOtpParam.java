/*
 * Carries the values of a financial SMS one-time-password request as a plain Serializable holder.
 * Each field has one getter and one setter, with no validation or conversion, so any field that
 * was never set reads back as null.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.model.enums.ServiceType;

import java.io.Serializable;

/**
 * Unlike the response classes beside it, this type neither extends AbstractResponse nor implements
 * IModelConverter; it only implements Serializable.
 */
public class FinancialSmsOtpParam implements Serializable {
    private String accountCode;
    /**
     * The amount is held as a String, so no numeric parsing or range check happens in this class.
     */
    private String amount;
    private String captcha;
    private String chequeNo;
    private String destination;
    private String destinationName;
    /**
     * Stored as the enum itself rather than as a code string, so callers pass a ServiceType
     * constant and no lookup by code happens here.
     */
    private ServiceType serviceType;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
