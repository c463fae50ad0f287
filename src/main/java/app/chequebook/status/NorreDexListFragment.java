package app.chequebook.status;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Hosts the expandable status list; the data and the listener both arrive through the argument
 * bundle.
 */
public class NorreDexListFragment extends BaseListFragment {
    private EChequebookReqsStatusListResponse statusList;
    private NorreDexListener listener;

    public static NorreDexListFragment newInstance(NorreDexListener listener, EChequebookReqsStatusListResponse statusList) {
        NorreDexListFragment fragment = new NorreDexListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequebookRequestStatusList", statusList);
        // putSerializable takes the listener only as a Serializable; NorreDexFragment
        // passes its hosting activity here.
        bundle.putSerializable("chequeBookReqStatusOperationListener", listener);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.midevex_request_status_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_cheque_book_req_status_list;
    }

    @Override
    public ItemListener getItemListener() {
        return this.listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new NorreDexSections(this.requireActivity(), this.statusList);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new NorreDexListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written in newInstance.
        statusList = (EChequebookReqsStatusListResponse) getArguments().getSerializable("chequebookRequestStatusList");
        // The cast requires the stored object to implement NorreDexListener.
        listener = (NorreDexListener) getArguments().getSerializable("chequeBookReqStatusOperationListener");
    }
}
