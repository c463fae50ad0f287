package midevex.cartable;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class CartableListScreen extends BaseExpandableListFragment {

    @Override
    protected String getFragmentTag() {
        // This is the same string under which MidevexCartableFragment adds the list fragment.
        return "fragmentCartableListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext context) {
        return new CartableChequeAdapter(context, getDataProvider(), getOperationListener(), requireActivity());
    }

}
