/*
 * Summarizes one transaction as eight string fields (code, date, status, reference, name, amount,
 * currency and type), each set and read back unchanged.
 */
package app.model;

import java.io.Serializable;

public class TransactionSummary implements Serializable {
    private String code;
    /**
     * Stored as text, so sorting summaries by date needs parsing first; string order matches date
     * order only for formats that run from the largest unit to the smallest.
     */
    private String date;
    private String status;
    private String reference;
    private String name;
    /**
     * Amount and currency are separate strings; nothing formats the amount or checks that a
     * currency is set with it.
     */
    private String amount;
    private String currency;
    private String type;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
