/*
 * Serializable numeric snapshot of standing-order limits. It holds daily and monthly limits and
 * usage, amount and count limits with their remainders, separate token and account-PIN maxima, and
 * loan standing-order amounts. Amounts are long and counts are int, and every field starts at 0.
 * Each setter stores its value unchanged, so used, remaining and limit figures are never
 * reconciled here.
 */
package app.model;

import java.io.Serializable;

public class StandingOrderLimitInfo implements Serializable {
    /**
     * Amounts use long, so values above 2147483647 still fit; count fields below use int.
     */
    private long dailyLimit;
    private long dailyUsed;
    private long monthlyLimit;
    private long monthlyUsed;
    /**
     * The max, used, remaining and limit counts are independent. For example, maxCount 10 and
     * usedCount 3 leave remainingCount at 0 until setRemainingCount(7) is called.
     */
    private int maxCount;
    private int usedCount;
    private int remainingCount;
    private int countLimit;
    /**
     * The remaining amount is stored directly rather than computed from maxAmount or any daily or
     * monthly figure.
     */
    private long remainingAmount;
    private long maxAmount;
    /**
     * The token and account-PIN variants have separate daily maxima and per-transaction maxima,
     * four values in all. None falls back to another when left at 0.
     */
    private long tokenDailyMaxAmount;
    private long accPinDailyMaxAmount;
    private long trnTokenMaxAmount;
    private long trnAccPinMaxAmount;
    /**
     * The token and account-PIN count limits and their remainders are four independent ints.
     */
    private int tokenMaxCount;
    private int accPinMaxCount;
    private int accPinCountRemain;
    private int tokenCountRemain;
    /**
     * The loan standing-order maximum and the daily remainder are separate longs; the remainder
     * does not shrink on its own.
     */
    private long loanSOMaxAmount;
    private long dailyLoanSOAmountRemain;

    public long getMonthlyLimit() {
        return monthlyLimit;
    }

    /**
     * Any int is accepted, including negatives, because no range check exists.
     */
    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setDailyUsed(long dailyUsed) {
        this.dailyUsed = dailyUsed;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setRemainingAmount(long remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setDailyLimit(long dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMonthlyUsed(long monthlyUsed) {
        this.monthlyUsed = monthlyUsed;
    }

    /**
     * Not compared with monthlyUsed, so a limit below the used amount is stored as given.
     */
    public void setMonthlyLimit(long monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public long getDailyUsed() {
        return dailyUsed;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }

    public long getRemainingAmount() {
        return remainingAmount;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public long getDailyLimit() {
        return dailyLimit;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMonthlyUsed() {
        return monthlyUsed;
    }

    public long getTokenDailyMaxAmount() {
        return tokenDailyMaxAmount;
    }

    public void setTokenDailyMaxAmount(long tokenDailyMaxAmount) {
        this.tokenDailyMaxAmount = tokenDailyMaxAmount;
    }

    public long getAccPinDailyMaxAmount() {
        return accPinDailyMaxAmount;
    }

    public void setAccPinDailyMaxAmount(long accPinDailyMaxAmount) {
        this.accPinDailyMaxAmount = accPinDailyMaxAmount;
    }

    public long getTrnTokenMaxAmount() {
        return trnTokenMaxAmount;
    }

    public void setTrnTokenMaxAmount(long trnTokenMaxAmount) {
        this.trnTokenMaxAmount = trnTokenMaxAmount;
    }

    public long getTrnAccPinMaxAmount() {
        return trnAccPinMaxAmount;
    }

    public void setTrnAccPinMaxAmount(long trnAccPinMaxAmount) {
        this.trnAccPinMaxAmount = trnAccPinMaxAmount;
    }

    public int getTokenMaxCount() {
        return tokenMaxCount;
    }

    public void setTokenMaxCount(int tokenMaxCount) {
        this.tokenMaxCount = tokenMaxCount;
    }

    public int getAccPinMaxCount() {
        return accPinMaxCount;
    }

    public void setAccPinMaxCount(int accPinMaxCount) {
        this.accPinMaxCount = accPinMaxCount;
    }

    public int getAccPinCountRemain() {
        return accPinCountRemain;
    }

    public void setAccPinCountRemain(int accPinCountRemain) {
        this.accPinCountRemain = accPinCountRemain;
    }

    public int getTokenCountRemain() {
        return tokenCountRemain;
    }

    public void setTokenCountRemain(int tokenCountRemain) {
        this.tokenCountRemain = tokenCountRemain;
    }

    public long getLoanSOMaxAmount() {
        return loanSOMaxAmount;
    }

    public void setLoanSOMaxAmount(long loanSOMaxAmount) {
        this.loanSOMaxAmount = loanSOMaxAmount;
    }

    public long getDailyLoanSOAmountRemain() {
        return dailyLoanSOAmountRemain;
    }

    public void setDailyLoanSOAmountRemain(long dailyLoanSOAmountRemain) {
        this.dailyLoanSOAmountRemain = dailyLoanSOAmountRemain;
    }
}
