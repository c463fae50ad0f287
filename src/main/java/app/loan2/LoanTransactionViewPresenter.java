package app.loan2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import x3.n_2;

public class LoanTransactionViewPresenter extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentLoanTransactionView";
    }
    @Override
    public ExpandableListAdapter createExpandableAdapter(n_2 context) {
        // The data provider and listener come from the base fragment.
        return new LoanTransactionAdapter(context, getDataProvider(), getOperationListener());
    }
}
