package midevex.cartable;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import x3.n_2;

public class CartableListScreen extends BaseExpandableListFragment {

    @Override
    protected String getFragmentTag() {
        // This is the same string under which MidevexCartableFragment adds the list fragment.
        return "fragmentCartableListView";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(n_2 context) {
        return new CartableChequeAdapter(context, getDataProvider(), getOperationListener(), W0());
    }

}
