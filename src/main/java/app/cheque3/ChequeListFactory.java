/*
 * Supplies the cheque list's expandable fragment, tagged fragmentChequeListView, whose adapter is
 * a ChequeOperationAdapter built from the base class's data provider and operation listener.
 */
package app.cheque3;

import app.expandlist.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class ChequeListFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentChequeListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new ChequeOperationAdapter(listContext, getDataProvider(), getOperationListener());
    }

}
