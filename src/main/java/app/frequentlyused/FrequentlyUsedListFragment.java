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

    /**
     * Both keys must match the ones read in l2. The listener goes in through putSerializable, so
     * it has to be Serializable.
     */
    public static FrequentlyUsedListFragment newInstance(final FrequentlyUsedOperationListener operationListener, boolean visible) {
        final FrequentlyUsedListFragment fragment = new FrequentlyUsedListFragment();
        Bundle b = new Bundle();
        b.putSerializable("freqUsedDetailsOperationListener", operationListener);
        b.putBoolean("freqUsedDeleteVisible", visible);
        fragment.v3(b);
        return fragment;
    }

    @Override
    public int getListLayoutId() {
        return R.layout.fragment_frequently_used_list;
    }

    @Override
    public int getListContainerId() {
        return R.id.frequently_used_list_container;
    }

    @Override
    public void l2(Bundle savedInstanceState) {
        super.l2(savedInstanceState);
        operationListener = (FrequentlyUsedOperationListener) b1().getSerializable("freqUsedDetailsOperationListener");
        // Defaults to false when the argument is missing.
        deleteVisible = b1().getBoolean("freqUsedDeleteVisible", false);
    }

    @Override
    public BaseExpandableListFragment createExpandableListFragment() {
        return new FrequentlyUsedListDelegate();
    }

    @Override
    public ExpandableAdapterData createAdapterData() {
        // Uses deleteVisible as read in l2, and every row shows or hides its delete button from
        // it.
        return new FrequentlyUsedListData(deleteVisible);
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

}
