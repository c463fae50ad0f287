/*
 * List fragment tagged fragmentLoanTransactionView that builds a LoanTransactionAdapter from the
 * base class's data provider and operation listener.
 */
package app.loan2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class LoanTransactionViewPresenter extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentLoanTransactionView";
    }
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context) {
        return new LoanTransactionAdapter(context, getDataProvider(), getOperationListener());
    }
}
