/*
 * Configures the shared list screen for standing orders: its layout and container, a data provider
 * built from the repository's current standing orders, and StandingOrderListFragmentFactory as the
 * inner list. The item listener is the host activity, taken in onCreate, so getItemListener
 * returns null until onCreate has run.
 */
package app.standingorder;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseListFragment;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

public class StandingOrderListFragment extends BaseListFragment {

    /**
     * Null until onCreate; set from the host activity, not from the argument passed to
     * newInstance.
     */
    private StandingOrderEditListener operationListener;

    /**
     * The listener is not stored; onCreate takes the host activity.
     */
    public static StandingOrderListFragment newInstance(StandingOrderEditListener listener) {
        StandingOrderListFragment f = new StandingOrderListFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getContainerId() {
        return R.id.standing_order_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standing_order_list;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Takes a snapshot of the repository's standing orders at the moment the provider is
        // created.
        return new StandingOrderListItems(requireActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new StandingOrderListFragmentFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity is a StandingOrderEditListener.
        operationListener = (StandingOrderEditListener) requireActivity();
    }
}
