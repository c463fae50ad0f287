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
     * The listener goes into the arguments as a Serializable, so the object passed in must be
     * serializable. The host passes its activity.
     */
    public static WaitingCartableFragment newInstance(WaitingCartableListener listener
            , MidevexServiceHistoryResponse list) {

        WaitingCartableFragment fragment = new WaitingCartableFragment();
        Bundle args = new Bundle();
        args.putSerializable("waitingCartableObject", list);
        args.putSerializable("waitingCartableOperationListener", listener);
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
        // These keys must match the ones written in newInstance.
        operationListener = (WaitingCartableListener) getArguments().getSerializable("waitingCartableOperationListener");

    }
}
