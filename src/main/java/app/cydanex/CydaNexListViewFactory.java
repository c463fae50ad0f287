/*
 * Supplies the cheque list view by building a CydaNexListAdapter from the base class's data
 * provider and operation listener, and names it with a fixed fragment tag.
 */
package app.cydanex;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class CydaNexListViewFactory extends BaseExpandableListFragment
{
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context)
    {
        return new CydaNexListAdapter(context, getDataProvider(), getOperationListener());
    }

    @Override
    public String getFragmentTag()
    {
        return "fragmentCydaNexListView";
    }
}
