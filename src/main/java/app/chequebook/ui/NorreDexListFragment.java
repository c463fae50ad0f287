/*
 * Gives BaseListFragment everything it needs for the status list: container and layout ids, the
 * item listener, a NorreDexDataSource built from the stored response, and a NorreDexListConfig as
 * the inner list fragment. The response has to be read back in onCreate before createDataProvider
 * can build groups from it, and a null response simply yields no groups.
 */
package app.chequebook.ui;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Hosts the expandable list of cheque-book request statuses. The response travels in the
 * arguments Bundle; the listener is kept in memory and taken from the host when restored.
 */
public class NorreDexListFragment extends BaseListFragment {

    private EChequebookReqsStatusListResponse statusResponse;
    /**
     * Stays null if neither the parent fragment nor the activity implements NorreDexListener, and
     * getItemListener then returns null.
     */
    private NorreDexListener listener;

    public static NorreDexListFragment newStatusListInstance(NorreDexListener listener, EChequebookReqsStatusListResponse statusListResponse) {
        NorreDexListFragment fragment = new NorreDexListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequebookRequestStatusList", statusListResponse);
        fragment.listener = listener;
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
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Builds from the response read in onCreate; if that is null the data source holds no
        // groups.
        return new NorreDexDataSource(requireActivity(), statusResponse);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new NorreDexListConfig();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This key must match the one written in newStatusListInstance.
        statusResponse = (EChequebookReqsStatusListResponse) getArguments().getSerializable("chequebookRequestStatusList");
        if (listener == null) {
            // The parent fragment is checked before the activity, so a parent that implements the
            // interface wins when both do.
            if (getParentFragment() instanceof NorreDexListener) {
                listener = (NorreDexListener) getParentFragment();
            } else if (getActivity() instanceof NorreDexListener) {
                listener = (NorreDexListener) getActivity();
            }
        }
    }

}
