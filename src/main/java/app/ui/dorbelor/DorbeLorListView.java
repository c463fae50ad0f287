/*
 * Creates the invoice list fragment. It hands the fragment a DorbeLorAdapter built from the base
 * fragment's data provider and operation listener, under a fixed fragment tag.
 */
package app.ui.dorbelor;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * Account invoice expandable list view
 */
public class DorbeLorListView
	extends BaseExpandableListFragment
{

	/**
	 * @see BaseExpandableListFragment#getFragmentTag()
	 */
	@Override
	public String getFragmentTag() {
		return "fragmentDorbeLorListView";
	}

	/**
	 * @see BaseExpandableListFragment#createExpandableAdapter(ListContext)
	 */
	@Override
	public ExpandableListAdapter createExpandableAdapter(ListContext context)
	{
		return new DorbeLorAdapter(
			context, getDataProvider(), getOperationListener());
	}

}
