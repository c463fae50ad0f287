/*
 * Serializable result of an account opening, read through getters only. It holds the new account
 * number, trace number, account type and subtype, currency, customer and fee-account details,
 * interest day and passbook flag. Every value except the flag is a string, and the class has no
 * setters or conversion method.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class AccountOpeningResponse extends AbstractResponse implements Serializable {
    private String accSubType;
    private String accType;
    private String branchName;
    private String currencyCode;
    private String customerName;
    private String customerNo;
    private String feeAccountNo;
    private String interestDay;
    /**
     * A primitive, so it reads false whenever no value was set, while the string fields stay null.
     */
    private boolean passbookFlag;
    private String langCode;
    private String openedAccNo;
    private String reason;
    private String shortName;
    private String traceNo;

    public String getLangCode() {
        return this.langCode;
    }

    public String getOpenedAccNo() {
        return this.openedAccNo;
    }

    public String getReason() {
        return this.reason;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getTraceNo() {
        return this.traceNo;
    }

    public boolean isPassbookFlag() {
        return this.passbookFlag;
    }

    public String getAccSubType() {
        return this.accSubType;
    }

    public String getAccType() {
        return this.accType;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }

    public String getFeeAccountNo() {
        return this.feeAccountNo;
    }

    public String getInterestDay() {
        return this.interestDay;
    }
}
