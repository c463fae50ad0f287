/*
 * Hosts the last-five charges list. newInstance stores the listener and the charge responses in
 * the arguments bundle. onCreate reads them back into fields, and the base list fragment then
 * pulls those through getItemListener and createDataProvider. The list itself is a Last5ListView
 * placed in the layout's container.
 */
package app.last5;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.response.ObbeTraResponse;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

public class Last5ListFragment extends BaseListFragment {

    private Last5Listener detailsListener;
    private List<ObbeTraResponse> chargeList;

    public static Last5ListFragment newInstance(Last5Listener detailsListener,
                                                List<ObbeTraResponse> chargeList) {
        Last5ListFragment mLast5Fragment = new Last5ListFragment();
        Bundle args = new Bundle();
        args.putSerializable("last5DetailsOperationListener", detailsListener);
        // The list is cast to Serializable, so the concrete list passed in must be serializable or
        // this throws ClassCastException.
        args.putSerializable("chargeList", (Serializable) chargeList);
        mLast5Fragment.setArguments(args);
        return mLast5Fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.charge_last5_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charge_last5_list;
    }

    @Override
    public ItemListener getItemListener() {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new Last5Sections(getActivity(), chargeList);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new Last5ListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones used in newInstance. Until this method runs, both fields
        // are null.
        detailsListener =
                (Last5Listener) getArguments().getSerializable("last5DetailsOperationListener");
        chargeList = (List<ObbeTraResponse>) getArguments().getSerializable("chargeList");
    }
}
