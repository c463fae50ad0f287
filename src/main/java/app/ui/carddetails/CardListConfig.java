/*
 * Serves as the inner list configuration for the card screen: it returns a fixed fragment tag and
 * builds a CardOperationsAdapter from the activity, the list context, and the data provider and
 * operation listener held by the base class.
 */
package app.ui.carddetails;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class CardListConfig extends BaseExpandableListFragment {
    @Override
    public String getFragmentTag() {
        return "fragmentCardListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new CardOperationsAdapter(getActivity(), listContext, this.getDataProvider(), this.getOperationListener());
    }
}
