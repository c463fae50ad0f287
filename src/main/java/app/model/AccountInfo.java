/*
 * Represents one account as a transfer source, holding its number, holder, type, branch and three
 * flags, and exposes them both through its own getters and through the overridden display name,
 * description and category. Several getters return the same field under different names, so
 * branch, holderName and accountType can each be read two ways.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CodedItem;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

import java.io.Serializable;

public class AccountInfo extends AbstractTransfer implements Serializable {
    private String accountNo;
    private String holderName;
    private FrequentlyUsedType accountType;
    private String branch;
    private boolean active;
    private boolean primary;
    private boolean locked;

    public AccountInfo() {
    }

    /**
     * Sets every field except locked, which stays false until setLocked is called.
     */
    public AccountInfo(String accountNo, String holderName,
                       FrequentlyUsedType accountType, String branch,
                       boolean active, boolean primary
    ) {
        this.accountNo = accountNo;
        this.holderName = holderName;
        this.accountType = accountType;
        this.branch = branch;
        this.active = active;
        this.primary = primary;
    }

    public boolean isActive() {
        return active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setAccountType(FrequentlyUsedType accountType) {
        this.accountType = accountType;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * The branch doubles as the display name, so getDisplayName and getBranchName always return
     * the same value.
     */
    @Override
    public String getDisplayName() {
        return branch;
    }

    @Override
    public String getDescription() {
        return holderName;
    }

    /**
     * Returns the FrequentlyUsedType field as a CodedItem, the same object that getAccountTypeCode
     * returns, or null if it was never set.
     */
    @Override
    public CodedItem getCategory() {
        return accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getHolder() {
        return holderName;
    }

    public FrequentlyUsedType getAccountTypeCode() {
        return accountType;
    }

    public String getBranchName() {
        return branch;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isLocked() {
        return locked;
    }
}
