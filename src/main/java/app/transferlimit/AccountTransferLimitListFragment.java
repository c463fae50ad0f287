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
 * Shows one account's transfer limits per group. The list reaches the fragment only through its
 * arguments; the listener is the host activity.
 */
public class AccountTransferLimitListFragment extends BaseListFragment {
    private AccountTransferLimitOperationListener listener;
    private List<AccountTransferLimit> limits;

    public static AccountTransferLimitListFragment createFragment(AccountTransferLimitOperationListener operationListener, List<AccountTransferLimit> transferLimitList) {
        AccountTransferLimitListFragment fragment = new AccountTransferLimitListFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the List implementation is not Serializable. This
        // key must match the one read in l2.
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
        // The listener is the host activity. The list is restored from the arguments bundle, so it
        // is rebuilt from it after recreation.
        this.listener = (AccountTransferLimitOperationListener) requireActivity();
        this.limits = (List<AccountTransferLimit>) getArguments().getSerializable("AccountTransferLimitListData");
    }
}
