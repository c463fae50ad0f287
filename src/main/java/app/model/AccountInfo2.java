/*
 * Holds one account's details and its transfer limits as text, read and written only through
 * getters and setters with no checks or conversion between them. Every field, including the
 * balance and each amount limit, is a String, so any parsing or formatting of amounts happens in
 * the caller. Each field stays null until its setter runs, and being Serializable the whole object
 * can be written out and restored with whatever values it holds.
 */
package app.model;

import java.io.Serializable;

public class AccountInfo2 implements Serializable {
    /**
     * Identity and display fields are never validated, so an empty string, null or any format is
     * stored and returned exactly as given.
     */
    private String alias;
    private String status;
    private String type;
    private String accountCode;
    private String name;
    private String openDate;
    private String currencyCode;
    private String owner;
    private String number;
    /**
     * Kept as the text it was set with; no arithmetic happens here, so a value such as "1,250.00"
     * comes back with its separators.
     */
    private String balance;
    private String branch;
    private String title;
    private String expiry;
    /**
     * The own-account limits come as a max, a remaining and a per-transfer value, each set on its
     * own; nothing keeps the remaining value at or below the max or derives one from another.
     */
    private String maxTransferToOwn;
    private String remTransferToOwn;
    private String perTransferToOwn;
    private String maxTransferToOther;
    private String perTransferToOther;
    /**
     * Paya and Satna limits store a max and a per-transfer value only, with no remaining amount
     * beside them.
     */
    private String maxPayaTransfer;
    private String perPayaTransfer;
    private String maxSatnaTransfer;
    private String perSatnaTransfer;
    /**
     * The customer-wide cap and its remainder are separate strings, so a caller that changes one
     * must update the other itself.
     */
    private String maxFtAmountOfCustomer;
    private String remFtAmountOfCustomer;
    /**
     * Plain text like the other fields; no time format is parsed or checked.
     */
    private String payaSatnaTime;

    /**
     * Getters hand back the stored reference unchanged, which is null for any field never set.
     */
    public String getAlias() {
        return alias;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getBranch() {
        return branch;
    }

    /**
     * Setters overwrite without looking at the old value, so passing null clears the field.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getNumber() {
        return number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getType() {
        return type;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getName() {
        return name;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getOwner() {
        return owner;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each limit has a matching getter and setter; the pairs below are independent, and setting
     * one limit never touches another.
     */
    public String getMaxTransferToOwn() {
        return maxTransferToOwn;
    }

    public void setMaxTransferToOwn(String maxTransferToOwn) {
        this.maxTransferToOwn = maxTransferToOwn;
    }

    public String getRemTransferToOwn() {
        return remTransferToOwn;
    }

    public void setRemTransferToOwn(String remTransferToOwn) {
        this.remTransferToOwn = remTransferToOwn;
    }

    public String getPerTransferToOwn() {
        return perTransferToOwn;
    }

    public void setPerTransferToOwn(String perTransferToOwn) {
        this.perTransferToOwn = perTransferToOwn;
    }

    public String getMaxTransferToOther() {
        return maxTransferToOther;
    }

    public void setMaxTransferToOther(String maxTransferToOther) {
        this.maxTransferToOther = maxTransferToOther;
    }

    public String getPerTransferToOther() {
        return perTransferToOther;
    }

    public void setPerTransferToOther(String perTransferToOther) {
        this.perTransferToOther = perTransferToOther;
    }

    public String getMaxPayaTransfer() {
        return maxPayaTransfer;
    }

    public void setMaxPayaTransfer(String maxPayaTransfer) {
        this.maxPayaTransfer = maxPayaTransfer;
    }

    public String getPerPayaTransfer() {
        return perPayaTransfer;
    }

    public void setPerPayaTransfer(String perPayaTransfer) {
        this.perPayaTransfer = perPayaTransfer;
    }

    public String getMaxSatnaTransfer() {
        return maxSatnaTransfer;
    }

    public void setMaxSatnaTransfer(String maxSatnaTransfer) {
        this.maxSatnaTransfer = maxSatnaTransfer;
    }

    public String getPerSatnaTransfer() {
        return perSatnaTransfer;
    }

    public void setPerSatnaTransfer(String perSatnaTransfer) {
        this.perSatnaTransfer = perSatnaTransfer;
    }

    public void setMaxFtAmountOfCustomer(String maxFtAmountOfCustomer) {
        this.maxFtAmountOfCustomer = maxFtAmountOfCustomer;
    }

    public String getRemFtAmountOfCustomer() {
        return remFtAmountOfCustomer;
    }

    public void setRemFtAmountOfCustomer(String remFtAmountOfCustomer) {
        this.remFtAmountOfCustomer = remFtAmountOfCustomer;
    }

    public void setPayaSatnaTime(String payaSatnaTime) {
        this.payaSatnaTime = payaSatnaTime;
    }
}
