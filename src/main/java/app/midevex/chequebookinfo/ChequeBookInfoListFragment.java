/*
 * Supplies the expandable list for the chequebook screen by building a ChequeBookSheetsAdapter
 * from the inherited data provider, operation listener and activity.
 */
package app.midevex.chequebookinfo;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class ChequeBookInfoListFragment extends BaseExpandableListFragment {

    @Override
    protected ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new ChequeBookSheetsAdapter(listContext, getDataProvider(), getOperationListener(), getActivity());
    }

    @Override
    protected String getFragmentTag() {
        // This is the same tag string that ChequeBookSummaryFragment uses when it adds
        // ChequeBookInfoFragment.
        return "fragmentChequeBookInfoListView";
    }
}
