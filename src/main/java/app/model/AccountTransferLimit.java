package app.model;

/**
 * Transfer limits and usage for one account. Amounts, counts and dates are all strings, stored as
 * given. No setter parses them or checks one against another.
 */
public class AccountTransferLimit {
    /**
     * Held by reference; changes made to that Account object elsewhere show here too.
     */
    private Account account;
    /**
     * There is no daily remaining field. A daily remainder has to be worked out from dailyLimit
     * and dailyUsed after parsing: 1000 and 250 give 750.
     */
    private String dailyLimit;
    private String dailyUsed;
    private String transferType;
    private String monthlyLimit;
    private String monthlyUsed;
    /**
     * Stored independently and never derived from monthlyLimit and monthlyUsed. With 500 and 200
     * it stays null unless someone sets it to 300, so these three can disagree.
     */
    private String monthlyRemaining;
    private String singleLimit;
    private String feeAmount;
    private String feeCurrency;
    /**
     * validFrom and validTo are plain strings. Nothing here checks their format or that one comes
     * before the other.
     */
    private String validFrom;
    private String validTo;
    private String maxCount;
    private String usedCount;
    /**
     * Like monthlyRemaining, this is not computed from maxCount and usedCount. With 10 and 4 it
     * holds whatever was set, not necessarily 6.
     */
    private String remainingCount;
    private String branchCode;
    private String sourceType;
    private String sourceLabel;
    private String targetLabel;
    private String note;
    private String reference;
    private String timestamp;
    private String description;
    private String status;

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public void setMonthlyLimit(String monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public void setDailyUsed(String dailyUsed) {
        this.dailyUsed = dailyUsed;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public void setRemainingCount(String remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setTargetLabel(String targetLabel) {
        this.targetLabel = targetLabel;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMonthlyUsed(String monthlyUsed) {
        this.monthlyUsed = monthlyUsed;
    }

    public void setMonthlyRemaining(String monthlyRemaining) {
        this.monthlyRemaining = monthlyRemaining;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public String getRemainingCount() {
        return remainingCount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetLabel() {
        return targetLabel;
    }

    public String getNote() {
        return note;
    }

    public String getReference() {
        return reference;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getDailyUsed() {
        return dailyUsed;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getMonthlyUsed() {
        return monthlyUsed;
    }

    public String getMonthlyRemaining() {
        return monthlyRemaining;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
