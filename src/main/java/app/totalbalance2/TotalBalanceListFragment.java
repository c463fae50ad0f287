package app.totalbalance2;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.OrderSummary;

import java.io.Serializable;
import java.util.List;

public class TotalBalanceListFragment extends BaseListFragment
{
    private TotalBalanceListListener listener;
    private List<OrderSummary>              accountBalances;

    /**
     * The list travels in the arguments bundle; the listener is the host activity. The cast throws
     * ClassCastException at once if the list type does not implement Serializable.
     */
    public static TotalBalanceListFragment newInstance(TotalBalanceListListener listener, List<OrderSummary> accountBalances)
    {
        TotalBalanceListFragment fragment = new TotalBalanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TotalAccBalanceList", (Serializable) accountBalances);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerId()
    {
        return R.id.total_balance_list_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_total_account_balance_receipt;
    }

    @Override
    public ItemListener getItemListener()
    {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        // Reads accountBalances, which is set in onCreate, so this must not run before it.
        return new TotalBalanceListModel(getActivity(), accountBalances);
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        return new TotalBalanceListTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The key must match the one written in newInstance. Reading from arguments restores the
        // list when the fragment is re-created.
        listener = (TotalBalanceListListener) requireActivity();
        accountBalances = (List<OrderSummary>) getArguments().getSerializable("TotalAccBalanceList");
    }
}
