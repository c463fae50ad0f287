package app.chequebook3;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

/**
 * 
 *  The ChequeBook ViewFactory holds the fragment-Tag and creates the cheque book adapter.
 */
public class ChequeBookListViewFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        // Tag for this view fragment. It differs from the transaction list's tag.
        return "fragmentChequeBookListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext activity) {
        // The adapter gets the data provider and the operation listener held by the base class.
        return new ChequeBookListAdapter(activity, getDataProvider(), getOperationListener());
    }

}
