package app.midevex.chequebookinfo;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.tosenew.R;

/**
 * Shows the chequebook list inside ChequeBookSummaryFragment. The data arrives only through the
 * arguments Bundle; the listener is the host activity.
 */
public class ChequeBookInfoFragment extends BaseListFragment {

    private ChequeBookInfoListener listener;
    private EChequebooksFetchResponse chequeBookData;

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ChequeBookInfoListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_cheque_book_receive_info_list;
    }

    @Override
    public int getContainerId() {
        return R.id.midevex_cheque_book_info_list_container;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    /**
     * Create only through this method. onCreate reads the Bundle entry and takes the host activity
     * as the listener.
     */
    public static ChequeBookInfoFragment newInstance(ChequeBookInfoListener listener, EChequebooksFetchResponse eChequebooksFetchResponse) {
        ChequeBookInfoFragment chequeBookInfoFragment = new ChequeBookInfoFragment();
        Bundle arguments = new Bundle();
        // This key matches the one ChequeBookSummaryFragment uses for the same response.
        arguments.putSerializable("fetchedChequeBookData", eChequebooksFetchResponse);
        chequeBookInfoFragment.setArguments(arguments);
        return chequeBookInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read before createDataProvider runs, so the adapter sees the passed response.
        chequeBookData = (EChequebooksFetchResponse) getArguments().getSerializable("fetchedChequeBookData");
        listener = (ChequeBookInfoListener) requireActivity();
    }


    @Override
    public ExpandableAdapterData createDataProvider() {
        return new ChequeBookInfoSectionAdapter(getActivity(), chequeBookData);
    }
}
