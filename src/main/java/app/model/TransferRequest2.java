/*
 * Holds one transfer's source and destination accounts, amounts, description, timing, channel,
 * tracking number and status as strings. Every member is a direct getter or setter, so nothing is
 * computed: total, fee and tax are stored as given rather than derived from the amount.
 */
package app.model;

import java.io.Serializable;

public class TransferRequest2 implements Serializable {
    private String code;
    private String sourceAccount;
    private String destAccount;
    private String amount;
    private String currency;
    private String description;
    /**
     * date and time are kept as two separate strings and are neither combined nor validated.
     */
    private String date;
    private String time;
    private String channel;
    /**
     * Null until setTrackingNo is called; the class assigns no tracking number itself.
     */
    private String trackingNo;
    private String fee;
    private String tax;
    /**
     * Not recalculated: after setAmount("100"), setFee("2") and setTax("1"), getTotal() still
     * returns whatever setTotal last stored, or null if it was never called.
     */
    private String total;
    /**
     * Free text; no allowed set of statuses is enforced here.
     */
    private String status;

    public String getChannel() {
        return channel;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getCode() {
        return code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setDestAccount(String destAccount) {
        this.destAccount = destAccount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getTotal() {
        return total;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDestAccount() {
        return destAccount;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getTime() {
        return time;
    }
}
