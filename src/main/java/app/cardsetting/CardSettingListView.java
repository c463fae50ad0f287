/*
 * Supplies the card setting list view: a fixed fragment tag and a CardSettingListAdapter built
 * from the base fragment's data provider and operation listener.
 */
package app.cardsetting;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * This fragment shows the card setting list.
 **/

public class CardSettingListView extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        return "fragmentCardSettingsListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new CardSettingListAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
