/*
 * Derives an account type from the first two digits of an account number. Each type carries a
 * label resource and four flags saying whether transfer, invoice, balance and password retrieval
 * apply to it.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

import com.valvirix.tosenew.R;

public enum AccountType {
    CURRENT_ACCOUNT("CURRENT_ACCOUNT", R.string.current_account, true, true, true, true),
    SHORT_ACCOUNT("SHORT_ACCOUNT", R.string.short_account, true, true, true, true),
    SAVING_ACCOUNT("SAVING_ACCOUNT", R.string.savings_account, true, true, true, true),
    /**
     * The only type with just the balance flag set.
     */
    LONG_ACCOUNT("LONG_ACCOUNT", R.string.long_account, false, false, true, false),
    UNKNOWN_ACCOUNT("UNKNOWN_ACCOUNT", R.string.unknown_account, true, true, true, true);

    private String code;
    private int name;
    private boolean hasTransfer;
    private boolean hasInvoice;
    private boolean hasBalance;
    private boolean hasGetPass;

    AccountType(String code, int name, boolean hasTransfer, boolean hasInvoice, boolean hasBalance, boolean hasGetPass) {
        this.code = code;
        this.name = name;
        this.hasTransfer = hasTransfer;
        this.hasInvoice = hasInvoice;
        this.hasBalance = hasBalance;
        this.hasGetPass = hasGetPass;
    }

    /**
     * Null or empty input returns null rather than a type. Any other prefix falls to
     * UNKNOWN_ACCOUNT, which permits all four operations; for example "0412…" gives LONG_ACCOUNT
     * but "0512…" gives UNKNOWN_ACCOUNT.
     */
    public static AccountType getAccountTypeByAccountNo(String accountNo) {
        if (TextUtils.isEmpty(accountNo))
            return null;
        if (accountNo.startsWith("01")) {
            return CURRENT_ACCOUNT;
        } else if (accountNo.startsWith("02")) {
            return SHORT_ACCOUNT;
        } else if (accountNo.startsWith("03")) {
            return SAVING_ACCOUNT;
        } else if (accountNo.startsWith("04")) {
            return LONG_ACCOUNT;
        } else
            return UNKNOWN_ACCOUNT;
    }

    /**
     * Checks only the first character: "0" alone returns true, an empty string returns false, and
     * null throws NullPointerException.
     */
    public static boolean isPrefixSeemsAnAccount(String accountNo) {
        if (accountNo.startsWith("0"))
            return true;
        else
            return false;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public boolean hasBalance() {
        return hasBalance;
    }

    public boolean hasGetPass() {
        return hasGetPass;
    }

    public boolean hasInvoice() {
        return hasInvoice;
    }

    public boolean hasTransfer() {
        return hasTransfer;
    }
}
