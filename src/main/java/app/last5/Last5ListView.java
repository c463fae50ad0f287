/*
 * Inner list fragment that builds a Last5Adapter from the data provider and operation listener
 * supplied by the base expandable list fragment.
 */
package app.last5;

import app.expandlist.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class Last5ListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentLast5ListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context) {
        return new Last5Adapter(context, getDataProvider(), getOperationListener());
    }

}
