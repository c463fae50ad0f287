package app.chequebook;

import android.os.Bundle;

import app.chequebook.ui.NorreDexListener;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.tosenew.R;

public class NorreDexDetailsFragment extends BaseListFragment {

    private NorreDexListener listener;

    private EChequebookReqStatusDetailsResponse response;

    /**
     * The response travels as a Serializable argument, and its key must match the one read back
     * in l2. The listener is kept as a field and taken from the host activity after a restore.
     */
    public static NorreDexDetailsFragment newInstance(
            NorreDexListener listener,
            EChequebookReqStatusDetailsResponse response) {

        NorreDexDetailsFragment fragment = new NorreDexDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("chequeBookReqStatusDetailsList", response);
        fragment.listener = listener;

        fragment.setArguments(args);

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
        // When response is null, the provider yields an empty list instead of failing.
        return new StatusItemProvider(requireActivity(), response);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new NorreDexFragmentFactory();
    }

    /* ********************** *\
   |* android methods        *|
   \* ********************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // response stays null until this runs, and so does listener after a restore. Any earlier use of getListener() or
        // createDataProvider() sees null.
        response = (EChequebookReqStatusDetailsResponse) getArguments().getSerializable("chequeBookReqStatusDetailsList");
        if (listener == null && getActivity() instanceof NorreDexListener) {
            listener = (NorreDexListener) getActivity();
        }

    }
}
