/*
 * Serializable record of one transfer: parties, IBANs, amounts, dates and status, held mostly as
 * strings, plus a few enum and boolean flags. Besides the plain accessors, it orders records in
 * compareTo by a numeric sequence string, so sorting a list of records puts the largest sequence
 * first. compareTo rewrites the sequence field of both records it compares. Each record needs
 * setSequence called with digit text beforehand.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.model.enums.TransferType;

import java.io.Serializable;

public class TransferRecord implements Serializable, Comparable<TransferRecord> {
    private String reference;
    private String payerName;
    private String destinationName;
    private String sourceName;
    private String bankName;
    private String beneficiaryName;
    private String bankCode;
    private String sourceIban;
    private String destinationIban;
    private String accountName;
    /**
     * kind is a BillType while transferType below is a TransferType; each is set and read
     * independently.
     */
    private BillType kind;
    private TransferType transferType;
    /**
     * Amount, original amount and fee are strings; nothing here parses them, so a bad value
     * surfaces only where a caller converts it.
     */
    private String amount;
    private String currency;
    private String statusText;
    private String comment;
    private String creationDate;

    private String memo;
    private String fee;
    /**
     * Declared with the fully qualified name; it is the same OperatorType that setFeeType and
     * getFeeType use.
     */
    private com.valvirix.mobilebank.model.enums.OperatorType feeType;
    private String originalAmount;

    private String message;
    private String description;
    private TransactionType recurrence;
    private String note;
    private String phoneNumber;
    private String transactionId;
    /**
     * Read through isInstant and written through setInstant; a primitive, so it is false until
     * set.
     */
    private boolean isInstant;
    /**
     * Dates are kept as strings, so ordering by date needs parsing outside this class; compareTo
     * uses sequence, not these.
     */
    private String valueDate;
    private String startDate;
    private String endDate;
    private String expiryDate;

    private String lastUpdate;
    private boolean favorite;

    /**
     * The sort key for compareTo, held as digit text; it has a setter and is read only inside
     * compareTo.
     */
    private String sequence;
    private String payeeName;


    public String getPayerName() {
        return payerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getReference() {
        return reference;
    }

    public void setRecurrence(TransactionType recurrence) {
        this.recurrence = recurrence;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDescription() {
        return description;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isInstant() {
        return isInstant;
    }

    public String getComment() {
        return comment;
    }

    public String getSourceIban() {
        return sourceIban;
    }

    public String getMessage() {
        return message;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public TransactionType getRecurrence() {
        return recurrence;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setKind(BillType kind) {
        this.kind = kind;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getFee() {
        return fee;
    }

    public void setFeeType(OperatorType feeType) {
        this.feeType = feeType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getNote() {
        return note;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setInstant(boolean isInstant) {
        this.isInstant = isInstant;
    }

    public void setSourceIban(String sourceIban) {
        this.sourceIban = sourceIban;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setDestinationIban(String destinationIban) {
        this.destinationIban = destinationIban;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public BillType getKind() {
        return kind;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public OperatorType getFeeType() {
        return feeType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    // newest first: a larger sequence sorts earlier
    @Override
    public int compareTo(TransferRecord other) {
        // Replaces every occurrence of the text null inside the sequence with six zeros, so "null"
        // becomes "000000" and parses to 0, while "12null" becomes "12000000". The result is
        // written back into the field, so calling compareTo changes this record. A sequence that
        // is a null reference throws NullPointerException here.
        this.sequence = this.sequence.replaceAll("null", "000000");
        // Applies the same rewrite to the other record, so both sides are normalised before
        // parsing and the other record is modified too.
        other.sequence = other.sequence.replaceAll("null", "000000");

        // Long.parseLong throws NumberFormatException for any remaining non-digit text or a value
        // beyond the long range. Worked case: this at 7 against other at 12 takes this branch and
        // returns 1, so this record sorts after the other.
        if (Long.parseLong(this.sequence) < Long.parseLong(other.sequence)) {
            return 1;
        } else if (Long.parseLong(this.sequence) > Long.parseLong(other.sequence)) {
            // Worked case: this at 12 against other at 7 reaches this branch and returns -1.
            return -1;
        } else {
            // Equal numbers, such as "000000" against "0", compare as 0, so a stable sort keeps
            // their input order.
            return 0;
        }
    }
}
