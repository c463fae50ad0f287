/*
 * Inner list fragment that builds a GalneRoNumberAdapter from the base fragment's data provider
 * and operation listener. That listener must be a GalneRoNumberListener for delete clicks to work.
 */
package app.mileza;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class GalneRoNumberListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "galneRoNumberListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context) {
        return new GalneRoNumberAdapter(context, getDataProvider(), getOperationListener());
    }
}
