/*
 * Hosts the loan list: BaseListFragment gets its layout and container ids from here, its data from
 * LoanSummarySource and its list view from LoanListView. The host activity must implement
 * LoanDetailsOperationListener, because onCreate casts it and returns it as the item listener.
 */
package loanlist;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Container fragment for {@link LoanListView}.
 */
public class LoanListFragment extends BaseListFragment {

    private LoanDetailsOperationListener listener;

    public static LoanListFragment newInstance(LoanDetailsOperationListener listener) {
        LoanListFragment fragment = new LoanListFragment();
        Bundle args = new Bundle();
        // The listener is not stored; onCreate takes the host activity.
        fragment.setArguments(args);
        return fragment;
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
        // Null until onCreate has taken the host activity as the listener.
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Builds a new provider from the current repository each time it is called.
        return new LoanSummarySource(requireActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new LoanListView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A host activity that does not implement the interface fails here with
        // ClassCastException.
        listener = (LoanDetailsOperationListener) requireActivity();
    }


}
