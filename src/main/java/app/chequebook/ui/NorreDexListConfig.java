/*
 * Supplies the inner expandable list's tag and adapter: createExpandableAdapter wires the base
 * class's data provider and operation listener into a NorreDexViewAdapter together with the
 * hosting activity.
 */
package app.chequebook.ui;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class NorreDexListConfig extends BaseExpandableListFragment {


    @Override
    protected String getFragmentTag() {
        // Same tag string that NorreDexFragment uses when adding the list fragment.
        return "fragmentChequeBookReqStatusListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new NorreDexViewAdapter(listContext, getDataProvider(), getOperationListener(), requireActivity());
    }
}
