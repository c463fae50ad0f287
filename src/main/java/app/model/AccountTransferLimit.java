/*
 * Holds the transfer limits of one account as text, together with the Account they belong to.
 * Every field except the account is a String that its setter stores unchanged. No parsing, range
 * check or arithmetic happens here. Limit, used and remaining figures sit side by side, and
 * nothing in the class keeps them consistent with each other. Callers fill the object through
 * setters and read it through getters, and any field that was never set reads as null.
 */
package app.model;

/**
 * There is no constructor of its own, so the default no-argument one leaves every field null until
 * a setter runs.
 */
public class AccountTransferLimit {
    /**
     * The setter keeps the very Account object it is given, so later changes made to that Account
     * are seen through getAccount.
     */
    private Account account;
    /**
     * The daily limit and the amount already used against it are held apart. No remaining daily
     * amount is stored or derived from the two.
     */
    private String dailyLimit;
    private String dailyUsed;
    /**
     * Free text with no enum behind it, so any string, including an empty one, is accepted.
     */
    private String transferType;
    /**
     * The monthly limit, used and remaining figures are three independent strings. The remainder
     * is whatever the caller set, not limit minus used: a limit of "1000" and a used amount of
     * "300" do not yield "700" unless setMonthlyRemaining("700") is called.
     */
    private String monthlyLimit;
    private String monthlyUsed;
    private String monthlyRemaining;
    /**
     * The limit on a single transfer, kept apart from the daily and monthly figures; nothing
     * compares it with them.
     */
    private String singleLimit;
    /**
     * The fee amount and its currency are separate strings, and the currency is never inferred
     * from the amount.
     */
    private String feeAmount;
    private String feeCurrency;
    /**
     * The validity bounds are plain strings with no date parsing and no check that validFrom comes
     * before validTo.
     */
    private String validFrom;
    private String validTo;
    /**
     * The maximum, used and remaining counts follow the same pattern as the monthly amounts: each
     * is stored as given, with no subtraction between them.
     */
    private String maxCount;
    private String usedCount;
    private String remainingCount;
    /**
     * The branch code is stored as given, with no format or length check.
     */
    private String branchCode;
    private String sourceType;
    private String sourceLabel;
    private String targetLabel;
    private String note;
    private String reference;
    private String timestamp;
    private String description;
    private String status;
    /**
     * The fields prefixed max, per and rem hold figures for the transfer kinds named in their
     * suffixes, some with a TokenBase twin. Not every kind has all three prefixes: for example,
     * there is a maxTransferToOwn and a remTransferToOwn but no perTransferToOwn.
     */
    private String maxPayaTransfer;
    private String maxPolTransfer;
    private String maxPolTransferTokenBase;
    private String maxSatnaTransfer;
    private String maxSatnaTransferTokenBase;
    private String maxTransferToOther;
    private String maxTransferToOtherTokenBase;
    private String maxTransferToOwn;
    /**
     * A single string; it is not split into parts or parsed as a time here.
     */
    private String payaSatnaTime;
    private String perPayaTransfer;
    private String perPolTransfer;
    private String perPolTransferTokenBase;
    private String perSatnaTransferTokenBase;
    private String perTransferToOther;
    private String perTransferToOtherTokenBase;
    private String remPayaTransfer;
    private String remPolTransfer;
    private String remPolTransferTokenBase;
    private String remSatnaTransfer;
    private String remSatnaTransferTokenBase;
    private String remTransferToOther;
    private String remTransferToOtherTokenBase;
    private String remTransferToOwn;
    /**
     * Counts and cash limits below are again independent strings; dailyCount and
     * dailyTransferCount are stored separately and not related by this class.
     */
    private String dailyCount;
    private String monthlyCount;
    private String weeklyLimit;
    private String dailyCashLimit;
    private String monthlyCashLimit;
    private String cashLimit;
    private String dailyTransferCount;
    /**
     * The minimum and maximum amounts are not compared, so a minimum above the maximum is kept as
     * given.
     */
    private String maxAmount;
    private String minAmount;
    /**
     * Kept apart from feeAmount; neither is checked against the other.
     */
    private String feeLimit;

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

    /**
     * Overwrites only the stored remaining count; maxCount and usedCount are left untouched.
     */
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

    /**
     * Replaces only the stored remainder; monthlyLimit and monthlyUsed are not recalculated.
     */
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

    /**
     * Accepts null, which makes getAccount return null again.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Returns the same instance that was passed to setAccount, or null before that call.
     */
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

    /**
     * The stored value is what getTransferType returns later, unchanged.
     */
    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getMaxPayaTransfer() {
        return maxPayaTransfer;
    }

    public void setMaxPayaTransfer(String maxPayaTransfer) {
        this.maxPayaTransfer = maxPayaTransfer;
    }

    public String getMaxPolTransfer() {
        return maxPolTransfer;
    }

    public void setMaxPolTransfer(String maxPolTransfer) {
        this.maxPolTransfer = maxPolTransfer;
    }

    public String getMaxPolTransferTokenBase() {
        return maxPolTransferTokenBase;
    }

    public void setMaxPolTransferTokenBase(String maxPolTransferTokenBase) {
        this.maxPolTransferTokenBase = maxPolTransferTokenBase;
    }

    public String getMaxSatnaTransfer() {
        return maxSatnaTransfer;
    }

    public void setMaxSatnaTransfer(String maxSatnaTransfer) {
        this.maxSatnaTransfer = maxSatnaTransfer;
    }

    public String getMaxSatnaTransferTokenBase() {
        return maxSatnaTransferTokenBase;
    }

    public void setMaxSatnaTransferTokenBase(String maxSatnaTransferTokenBase) {
        this.maxSatnaTransferTokenBase = maxSatnaTransferTokenBase;
    }

    public String getMaxTransferToOther() {
        return maxTransferToOther;
    }

    public void setMaxTransferToOther(String maxTransferToOther) {
        this.maxTransferToOther = maxTransferToOther;
    }

    public String getMaxTransferToOtherTokenBase() {
        return maxTransferToOtherTokenBase;
    }

    public void setMaxTransferToOtherTokenBase(String maxTransferToOtherTokenBase) {
        this.maxTransferToOtherTokenBase = maxTransferToOtherTokenBase;
    }

    public String getMaxTransferToOwn() {
        return maxTransferToOwn;
    }

    public void setMaxTransferToOwn(String maxTransferToOwn) {
        this.maxTransferToOwn = maxTransferToOwn;
    }

    public String getPayaSatnaTime() {
        return payaSatnaTime;
    }

    public void setPayaSatnaTime(String payaSatnaTime) {
        this.payaSatnaTime = payaSatnaTime;
    }

    public String getPerPayaTransfer() {
        return perPayaTransfer;
    }

    public void setPerPayaTransfer(String perPayaTransfer) {
        this.perPayaTransfer = perPayaTransfer;
    }

    public String getPerPolTransfer() {
        return perPolTransfer;
    }

    public void setPerPolTransfer(String perPolTransfer) {
        this.perPolTransfer = perPolTransfer;
    }

    public String getPerPolTransferTokenBase() {
        return perPolTransferTokenBase;
    }

    public void setPerPolTransferTokenBase(String perPolTransferTokenBase) {
        this.perPolTransferTokenBase = perPolTransferTokenBase;
    }

    public String getPerSatnaTransferTokenBase() {
        return perSatnaTransferTokenBase;
    }

    public void setPerSatnaTransferTokenBase(String perSatnaTransferTokenBase) {
        this.perSatnaTransferTokenBase = perSatnaTransferTokenBase;
    }

    public String getPerTransferToOther() {
        return perTransferToOther;
    }

    public void setPerTransferToOther(String perTransferToOther) {
        this.perTransferToOther = perTransferToOther;
    }

    public String getPerTransferToOtherTokenBase() {
        return perTransferToOtherTokenBase;
    }

    public void setPerTransferToOtherTokenBase(String perTransferToOtherTokenBase) {
        this.perTransferToOtherTokenBase = perTransferToOtherTokenBase;
    }

    public String getRemPayaTransfer() {
        return remPayaTransfer;
    }

    public void setRemPayaTransfer(String remPayaTransfer) {
        this.remPayaTransfer = remPayaTransfer;
    }

    public String getRemPolTransfer() {
        return remPolTransfer;
    }

    public void setRemPolTransfer(String remPolTransfer) {
        this.remPolTransfer = remPolTransfer;
    }

    public String getRemPolTransferTokenBase() {
        return remPolTransferTokenBase;
    }

    public void setRemPolTransferTokenBase(String remPolTransferTokenBase) {
        this.remPolTransferTokenBase = remPolTransferTokenBase;
    }

    public String getRemSatnaTransfer() {
        return remSatnaTransfer;
    }

    public void setRemSatnaTransfer(String remSatnaTransfer) {
        this.remSatnaTransfer = remSatnaTransfer;
    }

    public String getRemSatnaTransferTokenBase() {
        return remSatnaTransferTokenBase;
    }

    public void setRemSatnaTransferTokenBase(String remSatnaTransferTokenBase) {
        this.remSatnaTransferTokenBase = remSatnaTransferTokenBase;
    }

    public String getRemTransferToOther() {
        return remTransferToOther;
    }

    public void setRemTransferToOther(String remTransferToOther) {
        this.remTransferToOther = remTransferToOther;
    }

    public String getRemTransferToOtherTokenBase() {
        return remTransferToOtherTokenBase;
    }

    public void setRemTransferToOtherTokenBase(String remTransferToOtherTokenBase) {
        this.remTransferToOtherTokenBase = remTransferToOtherTokenBase;
    }

    public String getRemTransferToOwn() {
        return remTransferToOwn;
    }

    public void setRemTransferToOwn(String remTransferToOwn) {
        this.remTransferToOwn = remTransferToOwn;
    }

    public void setDailyCount(String dailyCount) {
        this.dailyCount = dailyCount;
    }

    public void setMonthlyCount(String monthlyCount) {
        this.monthlyCount = monthlyCount;
    }

    public void setWeeklyLimit(String weeklyLimit) {
        this.weeklyLimit = weeklyLimit;
    }

    public void setDailyCashLimit(String dailyCashLimit) {
        this.dailyCashLimit = dailyCashLimit;
    }

    public void setMonthlyCashLimit(String monthlyCashLimit) {
        this.monthlyCashLimit = monthlyCashLimit;
    }

    public void setCashLimit(String cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setDailyTransferCount(String dailyTransferCount) {
        this.dailyTransferCount = dailyTransferCount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setFeeLimit(String feeLimit) {
        this.feeLimit = feeLimit;
    }
}
