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
        // The listener travels in the arguments under "loanDetailsOperationListener", and onCreate reads
        // it back by that key, so the two strings must match.
        args.putSerializable("loanDetailsOperationListener", listener);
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
        // Null until onCreate has restored the listener from the arguments.
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new LoanSummarySource(requireActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new LoanListView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listener = (LoanDetailsOperationListener) getArguments().getSerializable("loanDetailsOperationListener");
    }


}
