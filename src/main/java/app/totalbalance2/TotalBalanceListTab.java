/*
 * Expandable list fragment for the total balance screen; it builds a TotalBalanceRecyclerAdapter
 * from the base fragment's data provider, operation listener and activity.
 */
package app.totalbalance2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class TotalBalanceListTab extends BaseExpandableListFragment
{
    @Override
    public String getFragmentTag()
    {
        return "fragmentTotalBalanceListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext)
    {
        return new TotalBalanceRecyclerAdapter(listContext, getDataProvider(), getOperationListener(), getActivity());
    }
}
