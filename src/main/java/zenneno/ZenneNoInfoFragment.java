package zenneno;

import android.os.Bundle;

import app.expandlist.BaseListFragment;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.tosenew.R;

/**
 * Hosts the expandable cheque sheet list. The response travels as a serializable argument; the
 * row-click listener is the host activity.
 */
public class ZenneNoInfoFragment extends BaseListFragment {

    private ZenneNoOperationListener mListener;
    private EChequebookSheetsFetchResponse zenneNoResponse;

    public static ZenneNoInfoFragment newInstance(ZenneNoOperationListener listener, EChequebookSheetsFetchResponse response) {
        ZenneNoInfoFragment fragment = new ZenneNoInfoFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("fetchedZenneNoData", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemListener getItemListener() {
        return mListener;
    }

    @Override
    public int getContainerId() {
        return R.id.midevex_cheque_sheets_info_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_cheque_sheets_receive_info_list;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // A null response yields an adapter with no groups, so the list is empty.
        return new ZenneNoAdapterData(requireActivity(), zenneNoResponse);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ZenneNoFragmentFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under the same key newInstance wrote. createDataProvider relies on both fields being
        // set here.
        zenneNoResponse = (EChequebookSheetsFetchResponse) getArguments().getSerializable("fetchedZenneNoData");
        mListener = (ZenneNoOperationListener) requireActivity();
    }
}
