/*
 * Converts an Account to and from its summary form. fillFrom stores the flags as "1" or "0" and
 * the group as its code, defaulting to "0". toAccount passes the strings to the Account
 * constructor in the same positions and restores the group through AccountStatus.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.Account;

import com.valvirix.mobilebank.model.enums.AccountStatus;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountSummaryRespParams extends AbstractResponse implements IModelConverter<Account> {
    private String accountNo;
    private String accountCode;
    private String effectiveBalance;
    private String availableBalance;
    private String balanceTime;
    private String iban;
    private String showInList;
    private String tmp;
    private String status;

    public void fillFrom(Account account) {
        this.accountNo = account.getAccountNo();
        this.accountCode = account.getName();
        this.effectiveBalance = account.getBalance();
        this.availableBalance = account.getAvailableBalance();
        this.balanceTime = account.getCreditLimit();
        this.iban = account.getStatus();
        this.showInList = account.isSelected() ? "1" : "0";
        this.tmp = !account.isJoint() ? "0" : "1";
        this.status = account.getGroup() != null ? account.getGroup().getCode() : "0";
    }

    /**
     * For example, showInList "0" gives false and "1" gives true, while any other non-empty text
     * such as "yes" also gives false.
     */
    public Account toAccount() {
        // Missing flags count as set
        Account model = new Account(
                this.accountNo, this.accountCode, this.effectiveBalance, this.availableBalance, this.balanceTime,
                this.iban, TextUtils.isEmpty(this.showInList) || this.showInList.equalsIgnoreCase("1"),
                TextUtils.isEmpty(this.tmp) || this.tmp.equalsIgnoreCase("1"));

        // An empty or null status leaves the group as the constructor set it; a "0" written by
        // fillFrom is still looked up.
        if (!TextUtils.isEmpty(this.status)) {
            model.setGroup(AccountStatus.getAccountStatusByCode(this.status));
        }

        return model;
    }
}
