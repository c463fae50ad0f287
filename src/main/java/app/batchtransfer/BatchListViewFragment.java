package app.batchtransfer;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import java.util.List;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Hosts the list of a batch's transfers. The presenter takes the rows' edit and delete taps; the
 * transfers are the host activity's pending list, handed over as they are.
 */
public class BatchListViewFragment extends BaseListFragment {

    private List transfers;

    public static BatchListViewFragment newInstance(BatchTransferPresenter presenter, boolean deleteVisible,
                                                    List transfers, boolean iban) {
        BatchListViewFragment fragment = new BatchListViewFragment();
        Bundle args = new Bundle();
        args.putBoolean("batchDeleteVisible", deleteVisible);
        args.putBoolean("batchIban", iban);
        fragment.setArguments(args);
        fragment.transfers = transfers;
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.batch_transfer_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_transfer_list_view;
    }

    @Override
    public ItemListener getItemListener() {
        return (BatchTransferPresenter) requireActivity();
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new BatchTransferDataProvider(transfers, getArguments().getBoolean("batchDeleteVisible"),
                getArguments().getBoolean("batchIban"));
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new BatchTransferFragment(getArguments().getBoolean("batchIban"));
    }
}
