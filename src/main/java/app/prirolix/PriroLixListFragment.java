/*
 * Plugs PriroLixAdapter into the base list. With shouldCollapseOthers true, every resume with a
 * non-empty list collapses all groups, and data and listener come from the fragment under the
 * returned tag.
 */
package app.prirolix;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class PriroLixListFragment extends BaseExpandableListFragment {
    @Override
    public boolean shouldCollapseOthers() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "fragmentCustomizedAccountTransferLimitListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext expandableItemManager) {
        return new PriroLixAdapter(expandableItemManager, getDataProvider(), getOperationListener());
    }
}
