/*
 * Expandable list fragment with a fixed tag that builds a LoanListAdapter from the base class's
 * data provider and operation listener.
 */
package loanlist;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class LoanListView extends BaseExpandableListFragment {

    public LoanListView() {
        super();
    }

    @Override
    public String getFragmentTag() {
        return "fragmentLoanListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new LoanListAdapter(listContext, getDataProvider(), getOperationListener());
    }



}
