package cartable;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class WaitingCartablePageFragment extends BaseExpandableListFragment {

    @Override
    protected String getFragmentTag() {
        // Same string the host fragment uses as the tag when adding the list fragment.
        return "fragmentWaitingCartableList";
    }

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext context) {
        // The activity passed here resolves strings and currency names during binding.
        return new WaitingCartableItemAdapter(context, getDataProvider(), getOperationListener(), requireActivity());
    }
}
