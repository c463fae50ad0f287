package loanlist;

import android.os.Parcelable;

import app.expandlist.ItemListener;

/**
 * Callbacks for a loan row's details and transactions actions, each given the row's detail key.
 */
public interface LoanDetailsOperationListener extends ItemListener, Parcelable {

    /**
     * View the general loan details.
     *
     * @param detailKey the loan's detail key
     */
    void openLoanDetails(String detailKey);

    /**
     * Open the transactions made on the loan with specified key.
     *
     * @param detailKey the loan's detail key
     */
    void openTransactions(String detailKey);
}
