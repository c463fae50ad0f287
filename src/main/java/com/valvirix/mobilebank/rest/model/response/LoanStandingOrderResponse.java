/*
 * Serializable response holder for a loan standing order, filled through its setters after the
 * no-argument constructor and read back through matching getters. No method parses, validates or
 * derives anything.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class LoanStandingOrderResponse implements Serializable {
    private String fullName;
    /**
     * The amount stays a String exactly as set, so callers do any number parsing or formatting.
     */
    private String loanAmount;
    private int paymentCount;
    private int paymentLength;
    /**
     * Both permitted dates are plain strings, and nothing checks that the start comes before the
     * end.
     */
    private String permittedEndDate;
    private String permittedStartDate;

    /**
     * Until the setters run, the string fields stay null and the two counts stay zero.
     */
    public LoanStandingOrderResponse(){}

    public void setPaymentLength(int paymentLength) {
        this.paymentLength = paymentLength;
    }

    public void setPermittedEndDate(String permittedEndDate) {
        this.permittedEndDate = permittedEndDate;
    }


    public void setPermittedStartDate(String permittedStartDate) {
        this.permittedStartDate = permittedStartDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public int getPaymentLength() {
        return paymentLength;
    }

    public String getPermittedEndDate() {
        return permittedEndDate;
    }

    public String getPermittedStartDate() {
        return permittedStartDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }
}
