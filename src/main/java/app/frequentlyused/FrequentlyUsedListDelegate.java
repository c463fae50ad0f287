/*
 * Inner list fragment for the frequently-used screen. It reports a fixed tag and builds a
 * FrequentlyUsedListAdapter from the base class's data provider and operation listener.
 */
package app.frequentlyused;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class FrequentlyUsedListDelegate extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "frequentlyUsedListFragment";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new FrequentlyUsedListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
