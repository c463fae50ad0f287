package app.chequebook.status;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Hosts the expandable status list; the data arrives through the argument bundle, and the
 * listener is the host activity.
 */
public class NorreDexListFragment extends BaseListFragment {
    private EChequebookReqsStatusListResponse statusList;
    private NorreDexListener listener;

    public static NorreDexListFragment newInstance(NorreDexListener listener, EChequebookReqsStatusListResponse statusList) {
        NorreDexListFragment fragment = new NorreDexListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequebookRequestStatusList", statusList);
        // The listener is not stored; onCreate takes the host activity.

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
        // The key must match the one written in newInstance.
        statusList = (EChequebookReqsStatusListResponse) getArguments().getSerializable("chequebookRequestStatusList");
        // The cast requires the host activity to implement NorreDexListener.
        listener = (NorreDexListener) requireActivity();
    }
}
