package dashboard;

import android.os.Bundle;

import app.model.TransferRecord;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import app.transactions2.TransactionListData;
import app.transactions2.TransactionListViewFactory;
import app.transactions2.TransactionListener;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class DashboardTransactionListFragment extends BaseListFragment {

    private TransactionListener detailsListener;

    private List<TransferRecord> transactions;

    /**
     * Stores the list under the key that onCreate reads back; the key string must stay identical
     * there. The listener is not stored; onCreate takes the host activity.
     */
    public static DashboardTransactionListFragment newInstance(TransactionListener detailsListener, List<TransferRecord> transactions){
        DashboardTransactionListFragment dashboardTransactionsFragment = new DashboardTransactionListFragment();
        Bundle bundle = new Bundle();
        // The list object itself must be Serializable, as an ArrayList is; any other list type
        // makes this cast throw ClassCastException.
        bundle.putSerializable("dashboardTransactionList", (Serializable) transactions);
        dashboardTransactionsFragment.setArguments(bundle);
        return dashboardTransactionsFragment;
    }

    @Override
    public ItemListener getItemListener() {
        return detailsListener;
    }

    /**
     * need to define to bind data to it
     * @return TransactionListData
     */
    @Override
    public ExpandableAdapterData createDataProvider() {
        // Uses the list read from the arguments in onCreate; until onCreate has run, transactions is null.
        return new TransactionListData(requireActivity(), transactions);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new TransactionListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailsListener = (TransactionListener) requireActivity();
        // Unchecked cast: the element types of the stored list are not verified here.
        transactions = (List<TransferRecord>) getArguments().getSerializable("dashboardTransactionList");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_transaction_list;
    }

    @Override
    public int getContainerId() {
        return R.id.dashboard_transaction_list_container;
    }
}
