/*
 * Serializable record of one cheque: account, bank and branch, cheque number, due and issue dates,
 * holder, description, reference, amount, account PIN, the accepted amount and date, a
 * ChequeStatus and a TokenType. Values are stored and returned unchanged, and any field never set
 * reads as null.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class ChequeData implements Serializable {
    private Account account;
    private String bankName;
    private String branchName;
    private String chequeNo;
    /**
     * The due and issue dates are plain strings; nothing parses them or checks their order.
     */
    private String dueDate;
    private String issueDate;
    private String holderName;
    private String description;
    /**
     * An enum, so only ChequeStatus constants or null can be held; it stays null until setStatus
     * is called.
     */
    private ChequeStatus status;
    /**
     * There is no setter in this class, so getTokenType returns null unless the field is written
     * by some means other than these accessors.
     */
    private TokenType tokenType;
    private String reference;
    private String amount;
    /**
     * Stored as plain text and not transient, so it is included whenever the object is serialized.
     */
    private String accountPin;
    /**
     * The accepted amount and date are kept apart from amount and issueDate; nothing compares
     * acceptAmount with amount.
     */
    private String acceptAmount;
    private String acceptDate;
    private String branchCode;

    public String getChequeNo() {
        return chequeNo;
    }

    public ChequeStatus getStatus() {
        return status;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setStatus(ChequeStatus status) {
        this.status = status;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getDescription() {
        return description;
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccountPin() {
        return accountPin;
    }

    public void setAccountPin(String accountPin) {
        this.accountPin = accountPin;
    }

    public String getAcceptAmount() {
        return acceptAmount;
    }

    public void setAcceptAmount(String acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
