/*
 * Pairs a loan summary with customer details and exposes the loan's id as the account number.
 */
package app.model;

import java.io.Serializable;

public class AccountLink implements Serializable {
    private LoanSummaryItem account;
    private CustomerDetails limit;

    /**
     * Delegates to the stored account, so it throws NullPointerException if setAccount has not
     * been called.
     */
    public String getAccountNumber() {
        return account.getLoanId();
    }

    public LoanSummaryItem getAccount() {
        return account;
    }

    public void setLimit(CustomerDetails limit) {
        this.limit = limit;
    }

    public void setAccount(LoanSummaryItem account) {
        this.account = account;
    }
}
