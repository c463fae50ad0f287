/*
 * Sets up the cheque-owner inquiry screen on the shared list-fragment base, passing the listener
 * and owner list through the fragment arguments. The base calls back here for the layout,
 * container, item listener, data provider and list view, and the data provider builds its groups
 * from the owner list restored in onCreate.
 */
package belnotix;

import android.os.Bundle;

import app.model.KeyValue;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class BelnotixInquiryFragment extends BaseListFragment {

    private BelnotixInquiryListener listener;
    private List<KeyValue> chequeOwners;

    public BelnotixInquiryFragment() {
    }

    public static BelnotixInquiryFragment newInstance(BelnotixInquiryListener belnotixInquiryListener, List<KeyValue> chequeOwners) {
        BelnotixInquiryFragment fragment = new BelnotixInquiryFragment();
        Bundle args = new Bundle();
        // Storing the listener in the Bundle means the listener type has to be Serializable.
        args.putSerializable("belnotixInquiryDetailsOperationListener", belnotixInquiryListener);
        args.putSerializable("belnotixChequeOwnerInfoList", (Serializable) chequeOwners);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContainerId() {
        return R.id.belnotix_inquiry_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_belnotix_inquiry_receipt;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new BelnotixInquiryItems(getActivity(), chequeOwners);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new BelnotixInquiryListView();
    }

    /**
     * Both fields are read back from the arguments, so they are set again when the fragment is
     * recreated from its saved arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (BelnotixInquiryListener) getArguments().getSerializable("belnotixInquiryDetailsOperationListener");
        chequeOwners = (List<KeyValue>) getArguments().getSerializable("belnotixChequeOwnerInfoList");
    }
}
