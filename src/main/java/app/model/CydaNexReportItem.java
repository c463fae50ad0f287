/*
 * Holds one line of a CydaNex report: an enum status and return reason, cheque number, series,
 * amount, dates, payee and owner names, bank, source bank code, destination branch codes, account
 * number and cheque type. Each value is stored and returned unchanged, and there is no logic
 * beyond the accessors. It does not implement Serializable, unlike most models beside it.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CydaNexStatus;
import com.valvirix.mobilebank.model.enums.ChequeReturnReason;

public class CydaNexReportItem {
    /**
     * An enum, so only CydaNexStatus constants or null can be stored.
     */
    private CydaNexStatus status;
    private String branchName;
    private String chequeNo;
    private String amount;
    private String dueDate;
    private String issueDate;
    /**
     * The payee and owner names are separate fields, and neither is filled from the other.
     */
    private String payee;
    private String ownerName;
    /**
     * Stays null until setReturnReason is called. A line with no return reason therefore reads as
     * null, not as a default constant.
     */
    private ChequeReturnReason returnReason;
    private String bankName;
    private String description;
    /**
     * The source bank code is independent of bankName; nothing maps one to the other.
     */
    private String srcBankCode;
    /**
     * The series string is stored exactly as given.
     */
    private String seri;
    /**
     * destBranchCode and destBranchCodeNumber are two separate strings, with no conversion or
     * cross-check between them.
     */
    private String destBranchCode;
    private String accountNo;
    private String destBranchCodeNumber;
    /**
     * Unlike status and returnReason, the cheque type is free text rather than an enum.
     */
    private String chequeType;

    public String getOwnerName() {
        return ownerName;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public ChequeReturnReason getReturnReason() {
        return returnReason;
    }

    public String getPayee() {
        return payee;
    }

    public String getDescription() {
        return description;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getBranchName() {
        return branchName;
    }

    public CydaNexStatus getStatus() {
        return status;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setReturnReason(ChequeReturnReason returnReason) {
        this.returnReason = returnReason;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setStatus(CydaNexStatus status) {
        this.status = status;
    }

    public String getSrcBankCode() {
        return srcBankCode;
    }

    public void setSrcBankCode(String srcBankCode) {
        this.srcBankCode = srcBankCode;
    }

    public String getSeri() {
        return seri;
    }

    public void setSeri(String seri) {
        this.seri = seri;
    }

    public String getDestBranchCode() {
        return destBranchCode;
    }

    public void setDestBranchCode(String destBranchCode) {
        this.destBranchCode = destBranchCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getChequeType() {
        return chequeType;
    }

    public void setChequeType(String chequeType) {
        this.chequeType = chequeType;
    }

    public String getDestBranchCodeNumber() {
        return destBranchCodeNumber;
    }

    public void setDestBranchCodeNumber(String destBranchCodeNumber) {
        this.destBranchCodeNumber = destBranchCodeNumber;
    }
}
