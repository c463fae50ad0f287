/*
 * List fragment that hosts the edit screen's account list: it names the layout and container,
 * builds its rows with StandingOrderEditDataSource from the hosting activity, and takes its list
 * fragment from StandingOrderEditFragmentFactory.
 */
package app.standingorder;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

public class StandingOrderEditContainerFragment extends BaseListFragment
{
    private StandingOrderEditListener editListener;

    /**
     * Gives the fragment an empty arguments bundle, so getArguments returns a bundle rather than
     * null.
     */
    public static StandingOrderEditContainerFragment newInstance()
    {
        StandingOrderEditContainerFragment fragment = new StandingOrderEditContainerFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContainerId()
    {
        return R.id.standing_order_edit_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_standing_order_edit;
    }

    @Override
    public ItemListener getItemListener()
    {
        return editListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        // Uses requireActivity, so it must run while attached; the data source reads the order
        // from that activity's intent.
        return new StandingOrderEditDataSource(requireActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        return new StandingOrderEditFragmentFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
