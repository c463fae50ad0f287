package app.loan2;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.LoanTransaction;

import com.valvirix.tosenew.R;

import loanlist.LoanDetailsOperationListener;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one loan's transactions as an expandable list, one section per transaction.
 */
public class LoanTransactionListFragment extends BaseListFragment {

    private LoanDetailsOperationListener loanDetailsOperationListener;
    private List<LoanTransaction> transactions;

    public static LoanTransactionListFragment newInstance(LoanDetailsOperationListener
                                                              loanDetailsOperationListener,
                                                          List<LoanTransaction> transactions) {

        LoanTransactionListFragment fragment = new LoanTransactionListFragment();
        Bundle args = new Bundle();

        // The key used here must match the one read back in onCreate.
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("loanTransactionData", (Serializable) transactions);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the host activity. getArguments() is null unless the fragment was built
        // through newInstance, so reading the transactions would then throw.
        loanDetailsOperationListener = (LoanDetailsOperationListener) requireActivity();
        transactions = (List<LoanTransaction>) getArguments().
                getSerializable("loanTransactionData");
    }

    @Override
    public int getContainerId() {
        return R.id.loan_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan_list;
    }

    @Override
    public ItemListener getItemListener() {
        return loanDetailsOperationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new LoanTransactionSections(getActivity(), transactions);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new LoanTransactionViewPresenter();
    }
}
