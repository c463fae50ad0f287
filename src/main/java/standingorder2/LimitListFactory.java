/*
 * Supplies the expandable list's settings and adapter: only one group open at a time, a fixed
 * fragment tag, and a LimitListAdapter built from the fragment's data provider and operation
 * listener.
 */
package standingorder2;

import app.expandlist.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class LimitListFactory extends BaseExpandableListFragment {

    @Override
    public boolean shouldCollapseOthers() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "standing_order_limit_list_view";
    }


    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new LimitListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
