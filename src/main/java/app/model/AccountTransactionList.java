/*
 * Holds a list of AccTransaction objects together with paging state and many string fields for one
 * transaction's values. hasMore, page and enabled track paging and default to false, 0 and true.
 * Most fields can only be set. Only transactions, reference, amount, date and time have getters
 * here. The fields are package-private, so other classes in app.model can read them directly.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.AccTransaction;

import java.io.Serializable;
import java.util.List;

public class AccountTransactionList implements Serializable {

    /**
     * Defaults to false until setHasMore is called.
     */
    boolean hasMore;
    /**
     * Starts at 0. setPage stores any int without bounds checks.
     */
    int page = 0;
    /**
     * Starts true, unlike the other flag.
     */
    boolean enabled = true;
    String fromAccount;
    String toAccount;
    String type;
    /**
     * Null until setTransactions, so getTransactions may return null. The list is stored by
     * reference, not copied.
     */
    List<AccTransaction> transactions;
    String branch;
    String bank;
    String amount;
    String description;
    String date;
    String valueDate;
    String time;
    String note;
    String status;
    String reference;
    String currency;
    String payee;
    String balance;
    String title;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AccTransaction> getTransactions() {
        return transactions;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getReference() {
        return reference;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTransactions(List<AccTransaction> transactions) {
        this.transactions = transactions;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
