/*
 * Plugs the status details into the shared expandable-list base. It names the tag the list
 * fragment lives under, and it builds a StatusDetailsAdapter from the base's data provider and
 * operation listener.
 */
package app.chequebook;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class NorreDexFragmentFactory extends BaseExpandableListFragment {

    @Override
    protected String getFragmentTag() {
        // This must match the tag used when NorreDexHostFragment adds the details
        // fragment.
        return "fragmentChequeBookReqStatusDetailsListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new StatusDetailsAdapter(listContext, getDataProvider(),
                getOperationListener(), requireActivity());
    }
}
