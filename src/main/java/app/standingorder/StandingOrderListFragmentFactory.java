/*
 * Supplies the read-only standing order list: it registers under the tag
 * fragmentStandingOrderListView, which StandingOrderListHostFragment looks up, and builds a
 * StandingOrderListAdapter from the base fragment's data provider and operation listener.
 */
package app.standingorder;

import app.expandlist.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class StandingOrderListFragmentFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentStandingOrderListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new StandingOrderListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
