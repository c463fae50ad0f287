/*
 * Supplies the inbox's expandable list under a fixed tag, building an InboxListAdapter from the
 * inherited data provider and operation listener.
 */
package app.inbox2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class InboxListViewFactory extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentInboxListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new InboxListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
