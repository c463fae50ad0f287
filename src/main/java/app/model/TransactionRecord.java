/*
 * Serializable record made of mostly package-private String fields such as tracking number,
 * amount, date, currency and status, plus private label, reason and sourceType and the booleans
 * active and flag. Four constructors fill in only label, active, sourceType and flag, leaving
 * everything else to the setters. active starts true and flag false, so an object built without
 * them counts as active and unflagged.
 */
package app.model;

import java.io.Serializable;

public class TransactionRecord implements Serializable {

    /**
     * Package-private like most fields here, so classes in app.model can set them directly without
     * going through the setters.
     */
    String trackingNumber;
    String description;
    String title;
    String date;
    String time;
    String amount;
    String currency;
    String status;
    String branch;
    String owner;
    String type;
    String subject;
    String code;
    private String label;

    String note;
    String channel;
    String destination;
    /**
     * Defaults to true; only the two- and four-argument constructors or direct field access within
     * the package change it.
     */
    boolean active = true;
    private String reason;
    boolean flag;
    private PaymentInfo sourceType;


    public TransactionRecord() {
    }

    public TransactionRecord(String label) {
        this.label = label;
    }

    /**
     * The Boolean argument is unboxed into the boolean field, so passing null throws
     * NullPointerException.
     */
    public TransactionRecord(String label, Boolean active) {
        this.label = label;
        this.active = active;
    }

    /**
     * Same unboxing rule for active as above; sourceType is stored as given and may be null.
     */
    public TransactionRecord(String label, Boolean active, PaymentInfo sourceType, boolean flag) {
        this.flag = flag;
        this.label = label;
        this.active = active;
        this.sourceType = sourceType;
    }

    /**
     * Unboxes like the constructors: a null argument throws NullPointerException.
     */
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSourceType(PaymentInfo label) {
        this.sourceType = label;
    }

    public String getSubject() {
        return subject;
    }

    public String getReason() {
        return reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDestination() {
        return destination;
    }

    public String getTime() {
        return time;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAmount() {
        return amount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCurrency() {
        return currency;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getType() {
        return type;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isActive() {
        return active;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDate() {
        return date;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getLabel() {
        return label;
    }

    public PaymentInfo getSourceType() {
        return sourceType;
    }
}
