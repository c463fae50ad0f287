/*
 * Builds the dashboard account list's adapter from the base fragment's data provider and operation
 * listener, and tells DashboardActivity when a group expands.
 */
package app.dashboard.accounts;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class DashboardAccountPresenter extends BaseExpandableListFragment {
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new DashboardAccountItemAdapter(listContext, getDataProvider(), getOperationListener(), getActivity());
    }

    @Override
    public String getFragmentTag() {
        return "fragmentDashboardAccountListView";
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // The base handling runs first; the host must be a DashboardActivity, or the cast throws.
        super.onGroupExpand(groupPosition, fromUser, payload);
        ((DashboardActivity) getActivity()).onAccountGroupExpanded();
    }

    /**
     * Empty, so calls to collapse groups leave them as they are.
     */
    @Override
    public void collapseGroups() {

    }
}
