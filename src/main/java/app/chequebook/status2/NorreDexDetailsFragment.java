package app.chequebook.status2;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.tosenew.R;

import app.chequebook.status.NorreDexListener;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

public class NorreDexDetailsFragment extends BaseListFragment {

    private NorreDexListener listener;
    private EChequebookReqStatusDetailsResponse details;


    /**
     * The details travel in the bundle under the key read back in l2, so the key strings must
     * match exactly. The listener is not stored; onCreate takes the host activity.
     */
    public static NorreDexDetailsFragment newInstance(NorreDexListener listener,
                                                              EChequebookReqStatusDetailsResponse details) {
        NorreDexDetailsFragment fragment = new NorreDexDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeBookReqStatusDetailsList", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.midevex_request_status_details_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_cheque_book_req_status_details_list;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new NorreDexItems(requireActivity(), details);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new NorreDexListController();
    }

    /**
     * Restores details from the key written in newInstance and takes the host activity as the
     * listener. createDataProvider reads details, so it is null if the bundle lacks the key.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        details = (EChequebookReqStatusDetailsResponse) getArguments().getSerializable("chequeBookReqStatusDetailsList");
        listener = (NorreDexListener) requireActivity();
    }

}
