/*
 * List fragment that hosts the limit list. It stores the limit records and the account number in
 * its arguments and restores them in onCreate. The base class then receives them through factory
 * methods that build the data provider, the inner list fragment and the item listener.
 */
package standingorder2;

import android.os.Bundle;

import app.model.StandingOrderLimitInfo;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class StandingOrderLimitListFragment extends BaseListFragment {

    public static StandingOrderLimitListFragment newInstance(String accountNo, List<StandingOrderLimitInfo> list) {
        StandingOrderLimitListFragment fragment = new StandingOrderLimitListFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable implementation
        // such as ArrayList, or the cast throws.
        bundle.putSerializable("StandingOrderLimitListData", (Serializable) list);
        bundle.putString("StandingOrderAccountNo", accountNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private StandingOrderListener listener;
    private List<StandingOrderLimitInfo> orderList;
    private String accountNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under a key that newInstance does not write, so with arguments from newInstance
        // alone this is null, and getItemListener returns that null.
        listener = (StandingOrderListener) getArguments()
                .getSerializable("StandingOrderLimitDetailsOperationListener");
        orderList = (List<StandingOrderLimitInfo>) getArguments()
                .getSerializable("StandingOrderLimitListData");
        accountNo = getArguments().getString("StandingOrderAccountNo");
    }

    @Override
    public int getContainerId() {
        return R.id.standing_order_limit_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standing_order_limit_list;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Depends on onCreate having run first, since orderList and accountNo are set there;
        // requireActivity throws if the fragment is not attached.
        return new LimitItemProvider(requireActivity(), accountNo, orderList);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new LimitListFactory();
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }


}
