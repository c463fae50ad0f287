/*
 * Hosts the transaction list: newInstance stores the records in the arguments, and onCreate reads
 * them back and takes the host activity as the TransactionListener. The overridden methods hand
 * the layout, container, data provider and adapter factory to BaseListFragment. Until onCreate has
 * run, getItemListener returns null and createDataProvider sees no transactions.
 */
package app.transactions2;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.TransferRecord;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * The Transaction list fragment represents a list of transactions.
 */
public class TransactionListFragment extends BaseListFragment {
    private TransactionListener listener;
    private List<TransferRecord> transactions;

    /**
     * The transactions travel in the arguments Bundle. onCreate reads them back under the same
     * key. The listener is not stored; onCreate takes the host activity.
     */
    public static TransactionListFragment newInstance(TransactionListener transactionItemListListener,
            List<TransferRecord> transactions) {
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle args = new Bundle();
        // The cast needs the given list's class to implement Serializable, as ArrayList does; any
        // other List type fails here with ClassCastException.
        args.putSerializable("transactionList", (Serializable) transactions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public int getContainerId() {
        return R.id.transaction_list_container;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // A null transactions field gives an empty data set, since TransactionListData returns
        // early on null.
        return new TransactionListData(getActivity(), transactions);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new TransactionListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, and the cast fails unless the
        // host activity implements TransactionListener.
        listener = (TransactionListener) requireActivity();
        transactions = (List<TransferRecord>) getArguments().getSerializable("transactionList");
    }
}
