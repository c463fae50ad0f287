package zenneno;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

/**
 * Creates the sheet list adapter for the info list fragment.
 */
public class ZenneNoFragmentFactory extends BaseExpandableListFragment{

    @Override
    protected String getFragmentTag() {
        // Same string as the tag ZenneNoFragment gives the nested info list fragment.
        return "fragmentZenneNoInfoListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext context) {
        // The adapter gets the host activity so it can read the intent extras set by
        // ZenneNoAdapterData.
        return new ZenneNoAdapter(context, getDataProvider(), getOperationListener(), this.requireActivity());
    }
}
