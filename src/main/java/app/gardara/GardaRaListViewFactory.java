/*
 * Supplies the payment entry list view by building a GardaRaAdapter from the base class's data
 * provider and operation listener, and names it with a fixed fragment tag.
 */
package app.gardara;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class GardaRaListViewFactory extends BaseExpandableListFragment
{
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context)
    {
        return new GardaRaAdapter(context, getDataProvider(), getOperationListener());
    }

    @Override
    public String getFragmentTag()
    {
        return "fragmentGardaRaListView";
    }
}
