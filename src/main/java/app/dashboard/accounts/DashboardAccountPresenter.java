package app.dashboard.accounts;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import x3.n_2;

/**
 * Builds the account adapter from the list fragment's data provider, operation listener and
 * activity.
 */
public class DashboardAccountPresenter extends BaseExpandableListFragment {
    @Override
    public ExpandableListAdapter createExpandableAdapter(n_2 listContext) {
        return new DashboardAccountItemAdapter(listContext, getDataProvider(), getOperationListener(), getActivity());
    }

    @Override
    public String getFragmentTag() {
        return "fragmentDashboardAccountListView";
    }

    @Override
    public void onGroupExpanded(int groupPosition, boolean isBusinessDetail) {
        // The base handling runs first, and then the activity is told. The hosting activity must
        // be a DashboardActivity, or the cast throws ClassCastException.
        super.onGroupExpanded(groupPosition, isBusinessDetail);
        ((DashboardActivity) getActivity()).onAccountGroupExpanded();
    }

    /**
     * Intentionally empty, so this list never collapses its groups through this call.
     */
    @Override
    public void collapseGroups() {

    }
}
