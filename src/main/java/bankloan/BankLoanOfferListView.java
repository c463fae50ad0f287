/*
 * Supplies the loan offer list body: it builds a BankLoanOfferAdapter from the inherited data
 * provider and operation listener, and registers under a fixed tag.
 */
package bankloan;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class BankLoanOfferListView extends BaseExpandableListFragment {
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext descriptor) {
        return new BankLoanOfferAdapter(descriptor, getDataProvider(), getOperationListener());
    }

    @Override
    public String getFragmentTag() {
        return "fragmentBankLoanListView";
    }
}
