/*
 * Hands the ticket list to the expandable list base through an arguments bundle and connects the
 * parts: the data provider is an ElraTixListAdapter over that list, the inner list is an
 * ElraTixListView, and item events go to the host activity.
 */
package elratix;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.ElraTix;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Lists ATM tickets, with the data handed over in the arguments bundle and the host activity as
 * listener.
 */
public class ElraTixListFragment extends BaseListFragment {

    private ElraTixListListener listener;
    private List<ElraTix> ticketList;

    public static ElraTixListFragment newInstance(ElraTixListListener listener,
                                                    List<ElraTix> ticketList) {
        ElraTixListFragment fragment = new ElraTixListFragment();
        Bundle bundle = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("elraTixListData", (Serializable) ticketList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ElraTixListListener, or this cast throws
        // ClassCastException.
        listener = (ElraTixListListener) requireActivity();
        ticketList = (List<ElraTix>) getArguments().getSerializable("elraTixListData");
    }


    @Override
    public ExpandableAdapterData createDataProvider() {
        // ticketList is null if the bundle held none; the adapter then exposes null groups.
        return new ElraTixListAdapter(getActivity(), ticketList);
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ElraTixListView();
    }

    @Override
    public int getContainerId() {
        return R.id.loan_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan_list;
    }

}
