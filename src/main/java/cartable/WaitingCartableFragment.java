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
        fragment.v3(args);
        return fragment;
    }
    @Override
    protected int getListContainerId() {
        return R.id.waiting_cartable_list_container;
    }

    @Override
    protected int getListLayoutId() {
        return R.layout.fragment_midevex_waiting_cartable_list;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    protected ExpandableAdapterData createAdapterData() {
        // Uses the response read in l2. If it is still null, the adapter yields an empty group
        // list.
        return new WaitingCartableAdapter(W0(),cartableResponse);
    }

    @Override
    protected BaseExpandableListFragment createListFragment() {
        return new WaitingCartablePageFragment();
    }

    @Override
    public void l2(Bundle savedInstanceState) {
        super.l2(savedInstanceState);
        cartableResponse = (MidevexServiceHistoryResponse) b1().getSerializable("waitingCartableObject");
        // These keys must match the ones written in newInstance.
        operationListener = (WaitingCartableListener) b1().getSerializable("waitingCartableOperationListener");

    }
}
