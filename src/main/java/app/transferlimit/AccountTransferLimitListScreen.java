/*
 * Expandable list screen for transfer limits. It builds an AccountTransferLimitItemAdapter from
 * the base class's data provider and operation listener, and returns a fixed fragment tag and true
 * for collapsing other groups.
 */
package app.transferlimit;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class AccountTransferLimitListScreen extends BaseExpandableListFragment  {
    @Override
    public boolean shouldCollapseOthers() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "fragmentAccountTransferLimitListView";
    }
    
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new AccountTransferLimitItemAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
