/*
 * Serializable holder for a request made of eight string fields: account number, source and
 * destination IBANs, series and serial numbers, a belnotix id, an amount and a due date. Every
 * field has a plain getter and setter with no checks or conversion, so amount and due date are
 * kept exactly as the caller formats them.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class EValraZoRequestParam implements Serializable {

    private String accountNo;
    private String destIban;
    private String serialNo;
    private String seriesNo;
    private String belnotixId;
    private String amount;
    private String dueDate;
    private String fromIban;

    /**
     * The no-argument constructor leaves all eight fields null until their setters are called.
     */
    public EValraZoRequestParam() {

    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDestIban(String destIban) {
        this.destIban = destIban;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getDestIban() {
        return destIban;
    }

    public String getDueDate() {
        return dueDate;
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

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
