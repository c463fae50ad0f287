/*
 * Supplies the list inside NorreDexDetailsFragment: it names its fragment tag and builds a
 * NorreDexItemAdapter from the base class's data provider and listener plus the host activity.
 */
package app.chequebook.status2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class NorreDexListController extends BaseExpandableListFragment {

    @Override
    protected String getFragmentTag() {
        // This must equal the tag NorreDexContainerFragment uses when adding the details
        // fragment.
        return "fragmentChequeBookReqStatusDetailsListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext cx) {
        return new NorreDexItemAdapter(cx, this.getDataProvider(), this.getOperationListener(), requireActivity());
    }

}
