/*
 * Serializable summary of one loan party: holder name and id, a CustomerRole, branch code and loan
 * id, each stored and returned unchanged with accessor pairs only.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CustomerRole;

import java.io.Serializable;

public class LoanSummaryItem implements Serializable {

    private String holderName;
    private String holderId;
    /**
     * An enum, so the role is limited to CustomerRole constants or null; it stays null until
     * setRole is called.
     */
    private CustomerRole role;
    private String branchCode;
    /**
     * The loan id is a plain string with no format check; it reads null until set.
     */
    private String loanId;

    public String getHolderName() {
        return holderName;
    }

    public CustomerRole getRole() {
        return role;
    }

    public String getHolderId() {
        return holderId;
    }


    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setRole(CustomerRole role) {
        this.role = role;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
