package app.aldato;

import android.os.Bundle;

import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ItemListener;
import app.model.AldaToResult;

import com.valvirix.tosenew.R;

/**
 * This fragment contains list.
 **/

public class AldaToFragment extends BaseListFragment {

    private AldaToDetailsListener listener;

    private AldaToResult listData;

    /**
     * The data travels in the arguments bundle, so it must be Serializable. The key must match the
     * one read back in onCreate. The listener is not stored; onCreate takes the host activity.
     */
    public static AldaToFragment newInstance(AldaToDetailsListener listener, AldaToResult listData) {

        AldaToFragment fragment = new AldaToFragment();
        Bundle args = new Bundle();

        args.putSerializable("aldaToListData", listData);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.loan_payment_limit_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan_payment_limit_list;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // listData is read from the arguments in onCreate, so the data source gets it only after
        // that has run.
        return new AldaToDataSource(getActivity(), listData);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new AldaToListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is the host activity. Reading listData needs an arguments bundle, which
        // newInstance sets. Without one, getArguments() returns null and that read throws
        // NullPointerException.
        listener = (AldaToDetailsListener) requireActivity();

        listData = (AldaToResult) getArguments().getSerializable("aldaToListData");
    }

}
