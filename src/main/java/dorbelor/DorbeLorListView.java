/*
 * Supplies the list fragment for this screen, building a DorbeLorAdapter from the fragment's data
 * provider, operation listener and host activity.
 */
package dorbelor;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class DorbeLorListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentDorbeLorListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new DorbeLorAdapter(listContext, this.getDataProvider(), this.getOperationListener(), this.getActivity());
    }
}
