package loanlist;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import x3.n_2;

public class LoanListView extends BaseExpandableListFragment {

    public LoanListView() {
        super();
    }

    @Override
    public String getFragmentTag() {
        return "fragmentLoanListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(n_2 listContext) {
        return new LoanListAdapter(listContext, getDataProvider(), getOperationListener());
    }



}
