/*
 * Hosts the frequently-used list. newInstance puts the listener and the delete flag in the
 * arguments, and onCreate reads them back. The base fragment is then given a
 * FrequentlyUsedListDelegate, a FrequentlyUsedListData built with the flag, and the listener.
 */
package app.frequentlyused;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

public class FrequentlyUsedListFragment extends BaseListFragment {
    private FrequentlyUsedOperationListener operationListener;
    private boolean deleteVisible;

    public static FrequentlyUsedListFragment newInstance(final FrequentlyUsedOperationListener operationListener, boolean visible) {
        final FrequentlyUsedListFragment fragment = new FrequentlyUsedListFragment();
        Bundle b = new Bundle();
        // Storing the listener in the Bundle requires a Serializable implementation. When the flag
        // is missing, onCreate reads false.
        b.putSerializable("freqUsedDetailsOperationListener", operationListener);
        b.putBoolean("freqUsedDeleteVisible", visible);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frequently_used_list;
    }

    @Override
    public int getContainerId() {
        return R.id.frequently_used_list_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationListener = (FrequentlyUsedOperationListener) getArguments().getSerializable("freqUsedDetailsOperationListener");
        deleteVisible = getArguments().getBoolean("freqUsedDeleteVisible", false);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new FrequentlyUsedListDelegate();
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Uses deleteVisible, which onCreate must have read beforehand; before that the field is
        // false for every item.
        return new FrequentlyUsedListData(deleteVisible);
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

}
