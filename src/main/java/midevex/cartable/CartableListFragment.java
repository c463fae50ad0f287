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
     * The activity passed here is not stored; onCreate takes the host activity as the listener.
     */
    public static CartableListFragment newInstance(CartableOperationListener activity, MidevexCartableInquiryResponse response) {
        CartableListFragment view = new CartableListFragment();

        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("cartableListObject", response);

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
        operationListener = (CartableOperationListener) requireActivity();
    }

}
