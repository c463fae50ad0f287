/*
 * Returns a fixed fragment tag and builds a TransactionListAdapter over the base class's data
 * provider and operation listener, so transaction rows are bound by that adapter.
 */
package app.transactions2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

/**
 *
 *  The Transaction ViewFactory holds the fragment-Tag and creates the transaction adapter.
 */
public class TransactionListViewFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentTransactionListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext activity) {
        return new TransactionListAdapter(activity, getDataProvider(), getOperationListener());
    }

}
