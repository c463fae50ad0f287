/*
 * Inner list fragment with a fixed tag that renders through an ElraTixListRenderer built from the
 * fragment's data provider and operation listener.
 */
package elratix;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class ElraTixListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentElraTixListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext ctx) {
        return new ElraTixListRenderer(ctx, getDataProvider(), getOperationListener());
    }

}
