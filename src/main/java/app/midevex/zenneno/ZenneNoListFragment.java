/*
 * Supplies the expandable list view for cheque sheets, building a ZenneNoAdapter from the base
 * fragment's data provider, operation listener and activity under a fixed tag.
 */
package app.midevex.zenneno;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class ZenneNoListFragment extends BaseExpandableListFragment
{
	@Override
	protected String getFragmentTag()
	{
		return "fragmentZenneNoInfoListView";
	}

	@Override
	protected ExpandableListAdapter createExpandableAdapter(ListContext listContext)
	{
		return new ZenneNoAdapter(listContext, getDataProvider(), getOperationListener(), getActivity());
	}
}
