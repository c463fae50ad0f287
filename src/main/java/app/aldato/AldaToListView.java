/*
 * Supplies the AldaTo list view: it gives a fixed fragment tag, returns true from
 * shouldCollapseOthers, and builds an AldaToListAdapter from the base fragment's data provider and
 * operation listener.
 */
package app.aldato;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * This fragment shows the loan payment limit list.
 **/

public class AldaToListView extends BaseExpandableListFragment {

    @Override
    public boolean shouldCollapseOthers() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "fragmentAldaToListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new AldaToListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
