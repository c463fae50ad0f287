package app.last5;

import app.recycler.ListContext;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

public class Last5ListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        // Tag used to identify this list fragment.
        return "fragmentLast5ListView";
    }

    @Override
    public ExpandableListAdapter createAdapter(ListContext context) {
        // Adapter data and the listener come from the base fragment.
        return new Last5Adapter(context, getAdapterData(), getOperationListener());
    }

}
