/*
 * Serializable bundle of a transfer's bank data, its identifiers, an owning CustomerAccounts
 * object and three lists of TransferDescriptionResponse entries. Every setter stores what it
 * receives, lists included by reference, and the getters hand back the same references. A caller
 * that edits a returned list therefore edits the one held here.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;

import java.io.Serializable;
import java.util.List;

public class TransferDetails implements Serializable {

    private String bankName;
    private String branchName;
    private String bankCode;
    private String accountNumber;
    private String iban;
    private String transferId;
    /**
     * Holds the CustomerAccounts reference itself, so changes to that object after setAccount are
     * visible through getAccount.
     */
    private CustomerAccounts account;
    private String comment;

    /**
     * Written with the fully qualified name but the same TransferDescriptionResponse type as the
     * two lists below, so all three lists accept the same elements.
     */
    private List<com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse> scheduledTransfers;
    /**
     * Recent and scheduled transfers sit in separate lists; nothing here merges them or removes
     * entries that appear in more than one list, including transferDescriptions.
     */
    private List<TransferDescriptionResponse> recentTransfers;
    private List<TransferDescriptionResponse> transferDescriptions;

    private String purpose;
    /**
     * Kept as free text; no check ties the value to an enum or a format.
     */
    private String currency;


    public void setTransferDescriptions(List<TransferDescriptionResponse> transferDescriptions) {
        this.transferDescriptions = transferDescriptions;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setRecentTransfers(List<TransferDescriptionResponse> recentTransfers) {
        this.recentTransfers = recentTransfers;
    }

    public void setScheduledTransfers(List<TransferDescriptionResponse> scheduledTransfers) {
        this.scheduledTransfers = scheduledTransfers;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    public List<TransferDescriptionResponse> getTransferDescriptions() {
        return transferDescriptions;
    }

    public void setAccount(CustomerAccounts account) {
        this.account = account;
    }

    public String getIban() {
        return iban;
    }

    public String getTransferId() {
        return transferId;
    }

    public List<TransferDescriptionResponse> getRecentTransfers() {
        return recentTransfers;
    }

    public List<TransferDescriptionResponse> getScheduledTransfers() {
        return scheduledTransfers;
    }

    public String getComment() {
        return comment;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getCurrency() {
        return currency;
    }

    public CustomerAccounts getAccount() {
        return account;
    }
}
