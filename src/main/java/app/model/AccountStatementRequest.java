/*
 * Gathers what an account statement call carries: the account and its balances, a date range,
 * cursor and page fields, ordering and filter options, and the list of transactions. Every member
 * is a plain getter or setter, so pageSize, nextCursor, lastTxId and hasMore change only when a
 * caller sets them; nothing here advances a page.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.AccTransaction;

import java.io.Serializable;
import java.util.List;

public class AccountStatementRequest implements Serializable {
    private String accountNo;
    private String branchCode;
    private String currency;
    /**
     * balance and availableBalance are independent strings; neither is derived from the other or
     * from the transactions.
     */
    private String balance;
    private String availableBalance;
    private String openDate;
    /**
     * fromDate and toDate are strings that are neither parsed nor compared, so a range with
     * fromDate after toDate is stored unchanged.
     */
    private String fromDate;
    private String toDate;
    /**
     * Defaults to 0 when never set, so a caller that reads getPageSize before setting it gets 0,
     * not some default page length.
     */
    private int pageSize;
    private String nextCursor;
    private String lastTxId;
    /**
     * Starts false; isHasMore is the bean-style accessor for this boolean.
     */
    private boolean hasMore;
    private String sortOrder;
    private String channel;
    private String filter;
    private String tag;
    /**
     * Defaults to 0 and is not tied to the size of transactions; setting one does not update the
     * other.
     */
    private int totalCount;
    /**
     * The list is stored and returned as the same reference, so a change made through either side
     * shows on the other; it is null until setTransactions is called.
     */
    private List<AccTransaction> transactions;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setLastTxId(String lastTxId) {
        this.lastTxId = lastTxId;
    }

    public void setTransactions(List<AccTransaction> transactions) {
        this.transactions = transactions;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getLastTxId() {
        return lastTxId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<AccTransaction> getTransactions() {
        return transactions;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getTag() {
        return tag;
    }
}
