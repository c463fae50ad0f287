package cartable;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.tosenew.R;

public class WaitingCartableFragment extends BaseListFragment {
    private MidevexServiceHistoryResponse cartableResponse;
    private WaitingCartableListener operationListener;


    /**
     * The listener is held by the fragment instance; after the fragment is recreated it is taken
     * from the host activity. The host passes its activity.
     */
    public static WaitingCartableFragment newInstance(WaitingCartableListener listener
            , MidevexServiceHistoryResponse list) {

        WaitingCartableFragment fragment = new WaitingCartableFragment();
        Bundle args = new Bundle();
        args.putSerializable("waitingCartableObject", list);
        fragment.operationListener = listener;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getContainerId() {
        return R.id.waiting_cartable_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_waiting_cartable_list;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Uses the response read in onCreate. If it is still null, the adapter yields an empty group
        // list.
        return new WaitingCartableAdapter(requireActivity(),cartableResponse);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new WaitingCartablePageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartableResponse = (MidevexServiceHistoryResponse) getArguments().getSerializable("waitingCartableObject");
        // The key above must match the one written in newInstance; the listener is the live host activity.
        if (getActivity() instanceof WaitingCartableListener) {
            operationListener = (WaitingCartableListener) getActivity();
        }

    }
}
