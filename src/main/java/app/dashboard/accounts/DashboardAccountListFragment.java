package app.dashboard.accounts;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import app.model.Account;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * This fragment holds list of accounts in the dashboard
 */
public class DashboardAccountListFragment extends BaseListFragment {

    /**
     * Both fields are set in onCreate rather than passed through the constructor: the listener is
     * the host activity, the accounts come from the arguments.
     */
    private DashboardAccountListener listener;
    private List<Account> visibleAccounts;

    /**
     * Returns new Instance of the {@link DashboardAccountListFragment}
     *
     * @param listener {@link DashboardAccountListener}
     * @return {@link DashboardAccountListFragment}
     */
    public static DashboardAccountListFragment newInstance(DashboardAccountListener listener, List<Account> visibleAccounts) {
        DashboardAccountListFragment fr = new DashboardAccountListFragment();

        Bundle arguments = new Bundle();
        // The list must be a serializable implementation such as ArrayList, otherwise this cast
        // throws ClassCastException.
        arguments.putSerializable("dashboardVisibleAccountList", (Serializable) visibleAccounts);

        fr.setArguments(arguments);

        return fr;
    }

    @Override
    public int getContainerId() {
        return R.id.dashboard_account_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_account_list;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Relies on onCreate having already read visibleAccounts from the arguments.
        return new DashboardAccountDataSource(getActivity(), visibleAccounts);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new DashboardAccountPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize account detail list specific data
        listener = (DashboardAccountListener) requireActivity();
        // Unchecked cast of the list stored by newInstance.
        visibleAccounts = (List<Account>) getArguments().getSerializable("dashboardVisibleAccountList");
    }
}
