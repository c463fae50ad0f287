/*
 * Callback through which a tapped loan offer row reports its loan id.
 */
package bankloan;

import app.expandlist.ItemListener;

public interface BankLoanOfferListener extends ItemListener {
    void onLoanSelected(String loanId);
}
