package app.transferlimit;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.AccountTransferLimit;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one account's transfer limits per group. The listener and the list reach the fragment only
 * through its arguments.
 */
public class AccountTransferLimitListFragment extends BaseListFragment {
    private AccountTransferLimitOperationListener listener;
    private List<AccountTransferLimit> limits;

    public static AccountTransferLimitListFragment createFragment(AccountTransferLimitOperationListener operationListener, List<AccountTransferLimit> transferLimitList) {
        AccountTransferLimitListFragment fragment = new AccountTransferLimitListFragment();
        Bundle args = new Bundle();
        // The listener travels in the bundle, so any implementation passed here must be
        // Serializable.
        args.putSerializable("AccountTransferLimitDetailsOperationListener", operationListener);
        // The cast throws ClassCastException if the List implementation is not Serializable. These
        // keys must match those read in l2.
        args.putSerializable("AccountTransferLimitListData", (Serializable) transferLimitList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.account_transfer_limit_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_transfer_limit_list;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // limits is null until l2 has run, so the data source must not be built before then.
        return new AccountTransferLimitDataSource(requireActivity(), limits);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new AccountTransferLimitListScreen();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Both fields are restored from the arguments bundle, so they are rebuilt from it after
        // recreation.
        this.listener = (AccountTransferLimitOperationListener) getArguments().getSerializable("AccountTransferLimitDetailsOperationListener");
        this.limits = (List<AccountTransferLimit>) getArguments().getSerializable("AccountTransferLimitListData");
    }
}
