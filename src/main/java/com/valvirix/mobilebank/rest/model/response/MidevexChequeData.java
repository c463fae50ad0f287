/*
 * Serializable record of one cheque as returned by the cheque service: amount, currency, bank and
 * branch codes, IBAN, serial and series numbers, due date and several int status codes. Every
 * field has a getter, and currency is the only field with a setter. It is held in the lists of
 * MidevexCartableInquiryResponse.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class MidevexChequeData implements Serializable {

    private String currency;
    private String amount;
    private String bankCode;
    /**
     * The int status fields (blockStatus, chequeMedia, chequeStatus, chequeType, guaranteeStatus,
     * locked) read 0 when the reply omits them, so a missing value cannot be told apart from a
     * code of 0.
     */
    private int blockStatus;
    private String branchCode;
    private int chequeMedia;
    private int chequeStatus;
    private int chequeType;
    private String description;
    private String dueDate;
    private String fromIban;
    private int guaranteeStatus;
    private String reason;
    private String belnotixId;
    private String serialNo;
    private String seriesNo;
    /**
     * shared is a boxed Boolean, so it is null when absent. Unboxing it straight into a boolean
     * throws NullPointerException.
     */
    private Boolean shared;
    private int locked;

    public MidevexChequeData() {
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFromIban() {
        return fromIban;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public String getReason() {
        return reason;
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

    public Boolean getShared() {
        return shared;
    }

    /**
     * The only setter, so currency can be filled in after deserialization, while every other field
     * stays as received.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public int getChequeStatus() {
        return chequeStatus;
    }

    public int getChequeType() {
        return chequeType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }
}
