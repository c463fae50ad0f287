package dorbelor;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.AccountStatementRequest;

import com.valvirix.tosenew.R;

/**
 * Shows the account invoice as an expandable list. The statement arrives through fragment
 * arguments, so it is available again when the fragment is recreated. The listener is the host
 * activity.
 */
public class DorbeLorListFragment extends BaseListFragment {

    private DorbeLorDetailsListener detailsListener;

    private AccountStatementRequest accountStatement;

    /**
     * The key must match the one read back in onCreate. The listener is not stored; onCreate
     * takes the host activity.
     */
    public static DorbeLorListFragment newInstance(final DorbeLorDetailsListener listener,
                                            AccountStatementRequest accountStatement) {
        DorbeLorListFragment fragment = new DorbeLorListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountStatementData", accountStatement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.account_invoice_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_invoice_list;
    }

    @Override
    public ItemListener getItemListener() {
        return this.detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new DorbeLorSections(getActivity(), accountStatement);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new DorbeLorListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        this.detailsListener = (DorbeLorDetailsListener) requireActivity();
        accountStatement = (AccountStatementRequest) getArguments().
                getSerializable("accountStatementData");
    }
}
