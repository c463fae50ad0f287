/*
 * Supplies the edit variant of the standing order list: it registers under the tag
 * fragmentStandingOrderEditView and builds a StandingOrderEditListAdapter from the base fragment's
 * data provider and operation listener.
 */
package app.standingorder;

import app.expandlist.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class StandingOrderEditFragmentFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentStandingOrderEditView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new StandingOrderEditListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
