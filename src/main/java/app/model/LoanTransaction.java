/*
 * Serializable record of one loan transaction: id, date, amount and balance, description and
 * reference, type, status and channel, payment time, branch code and loan number. Values are
 * stored and returned exactly as set, with no parsing or derived fields, so any field never set
 * reads as null.
 */
package app.model;

import java.io.Serializable;

public class LoanTransaction implements Serializable {

    private String transactionId;
    private String transactionDate;
    /**
     * The amount and balance are unparsed strings, and the balance is not updated from the amount.
     */
    private String amount;
    private String balance;
    private String description;
    private String reference;
    /**
     * The type, status and channel are free text rather than enums, so any string is accepted.
     */
    private String type;
    private String status;
    private String channel;
    /**
     * Kept apart from transactionDate; the two are not combined or compared.
     */
    private String paymentTime;
    private String branchCode;
    /**
     * The loan number is stored as given, independent of transactionId and reference.
     */
    private String loanNo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReference() {
        return reference;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getBalance() {
        return balance;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getChannel() {
        return channel;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }
}
