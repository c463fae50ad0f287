package app.chequebook.status;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class NorreDexListView extends BaseExpandableListFragment {


    @Override
    protected String getFragmentTag() {
        // NorreDexFragment uses the same tag when adding the list fragment.
        return "fragmentChequeBookReqStatusListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext itemManager) {
        // The adapter casts the operation listener to NorreDexListener when a row is
        // tapped.
        return new NorreDexAdapter(itemManager, this.getDataProvider(), this.getOperationListener(), requireActivity());
    }
}
