/*
 * Builds the attached-accounts list fragment by pairing a CardAttachedAccountsAdapter with the
 * data provider and operation listener that the base fragment supplies.
 */
package app.ui.cardaccounts;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * Card attached accounts expandable list view
 */
public class CardAttachedAccountsListView
	extends BaseExpandableListFragment
{

	/**
	 * @see BaseExpandableListFragment#getFragmentTag()
	 */
	@Override
	public String getFragmentTag() {
		// Fixed tag returned to the base fragment, distinct from the one the invoice list view
		// uses.
		return "fragmentCardAttachedAccountsListView";
	}

	/**
	 * @see BaseExpandableListFragment#createExpandableAdapter(ListContext)
	 */
	@Override
	public ExpandableListAdapter createExpandableAdapter(ListContext context)
	{
		return new CardAttachedAccountsAdapter(
			context, getDataProvider(), getOperationListener());
	}

}
