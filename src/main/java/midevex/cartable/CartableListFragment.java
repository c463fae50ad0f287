package midevex.cartable;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.tosenew.R;

public class CartableListFragment extends BaseListFragment {

    private MidevexCartableInquiryResponse cartableResponse;
    private CartableOperationListener operationListener;

    /**
     * The listener is put in the arguments bundle as a Serializable, so the activity passed here
     * must be serializable.
     */
    public static CartableListFragment newInstance(CartableOperationListener activity, MidevexCartableInquiryResponse response) {
        CartableListFragment view = new CartableListFragment();

        Bundle args = new Bundle();
        // These two keys must match the ones read back in onCreate.
        args.putSerializable("cartableListObject", response);
        args.putSerializable("cartableOperationListener", activity);

        view.setArguments(args);
        return view;
    }

    @Override
    public int getContainerId() {
        return R.id.midevex_cartable_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_midevex_cartable_list;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // A null response is accepted here; CartableDataSource then yields no groups.
        return new CartableDataSource(requireActivity(), cartableResponse);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new CartableListScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until this runs, so getItemListener returns null before then.
        cartableResponse = (MidevexCartableInquiryResponse) getArguments().getSerializable("cartableListObject");
        operationListener = (CartableOperationListener) getArguments().getSerializable("cartableOperationListener");
    }

}
