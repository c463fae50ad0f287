/*
 * Serializable record of one payment. Codes, dates, accounts, amounts and text fields are all kept
 * as strings, the state as a BillType and the type as a PaymentType. Every getter returns what its
 * setter last stored, with no parsing, so an amount or a date here is whatever text the caller put
 * in, unconverted and unchecked.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;

import java.io.Serializable;

public class PaymentRecord implements Serializable {
    private String code;
    /**
     * Typed as BillType; setState and getState pass the enum through unchanged.
     */
    private BillType state;
    /**
     * Held as text, so ordering or comparing records by date needs parsing outside this class.
     */
    private String date;
    private String category;
    private String reference;
    private String subject;
    private String ownerName;

    /**
     * Source and destination accounts are free text; nothing here checks their format or whether
     * they differ.
     */
    private String sourceAccount;
    private String destinationAccount;
    private String bankName;
    /**
     * A PaymentType enum kept separately from state; the two are set independently.
     */
    private PaymentType type;
    private String branch;
    private String note;

    /**
     * Fee and amount are strings, so any arithmetic on them requires parsing first, and a
     * malformed value surfaces only at that point.
     */
    private String fee;
    private String memo;
    private String transactionId;
    private String phone;
    private String trackingNumber;
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCategory() {
        return category;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDate() {
        return this.date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBranch() {
        return branch;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getSubject() {
        return subject;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public PaymentType getType() {
        return type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFee() {
        return fee;
    }

    public String getMemo() {
        return memo;
    }

    public String getNote() {
        return note;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return this.reference;
    }

    public void setState(BillType state) {
        this.state = state;
    }

    public BillType getState() {
        return state;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }
}
