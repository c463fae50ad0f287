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
        fragment.v3(args);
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
    public ExpandableAdapterData createDataSource() {
        // limits is null until l2 has run, so the data source must not be built before then.
        return new AccountTransferLimitDataSource(W0(), limits);
    }

    @Override
    public BaseExpandableListFragment createListScreen() {
        return new AccountTransferLimitListScreen();
    }

    @Override
    public void l2(Bundle state) {
        super.l2(state);
        // Both fields are restored from the arguments bundle, so they are rebuilt from it after
        // recreation.
        this.listener = (AccountTransferLimitOperationListener) b1().getSerializable("AccountTransferLimitDetailsOperationListener");
        this.limits = (List<AccountTransferLimit>) b1().getSerializable("AccountTransferLimitListData");
    }
}
