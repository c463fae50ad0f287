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
        // These two keys must match the ones read back in l2.
        args.putSerializable("cartableListObject", response);
        args.putSerializable("cartableOperationListener", activity);

        view.v3(args);
        return view;
    }

    @Override
    protected int getContainerId() {
        return R.id.midevex_cartable_list_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_midevex_cartable_list;
    }

    @Override
    public ItemListener getCartableListener() {
        return operationListener;
    }

    @Override
    protected ExpandableAdapterData createDataSource() {
        // A null response is accepted here; CartableDataSource then yields no groups.
        return new CartableDataSource(W0(), cartableResponse);
    }

    @Override
    protected BaseExpandableListFragment createPresenter() {
        return new CartableListScreen();
    }

    @Override
    public void l2(Bundle savedInstanceState) {
        super.l2(savedInstanceState);
        // Both fields stay null until this runs, so getCartableListener returns null before then.
        cartableResponse = (MidevexCartableInquiryResponse) b1().getSerializable("cartableListObject");
        operationListener = (CartableOperationListener) b1().getSerializable("cartableOperationListener");
    }

}
