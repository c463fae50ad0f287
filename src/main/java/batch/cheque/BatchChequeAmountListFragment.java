/*
 * Shows the cheque amount list inside its own layout container. BatchChequeAmountDraggableFragment
 * serves as the inner list, and BatchChequeAmountGroups provides the data. The base class asks
 * this class for the container id, the layout, the list fragment, the data provider and the item
 * listener.
 */
package batch.cheque;

import android.os.Bundle;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * The delete flag and the list come from the argument bundle: newInstance writes the two keys and
 * l2 reads them back, so the key strings must stay identical in both places. The listener is
 * BatchChequeAmountTransferFragment.listener.
 */
public class BatchChequeAmountListFragment extends BaseListFragment {
    /**
     * These are set in onCreate, so createDataProvider and getItemListener are only meaningful
     * after onCreate has run.
     */
    private boolean deleteVisible;
    private BatchChequeAmountListener operationListener;
    private List<BatchChequeAmount> listItems;

    public BatchChequeAmountListFragment() {
    }

    public static BatchChequeAmountListFragment newInstance(
            final BatchChequeAmountListener operationListener,
            final boolean deleteVisible, final List listitems) {
        BatchChequeAmountListFragment fragment = new BatchChequeAmountListFragment();

        final Bundle fragArgs = new Bundle();
        fragArgs.putBoolean("batchChequeAmountDeleteVisible", deleteVisible);
        // The raw cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        fragArgs.putParcelableArrayList("batchChequeAmountListItems", (ArrayList) listitems);
        fragment.setArguments(fragArgs);

        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.batch_cheque_amount_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_cheque_amount_list;
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new BatchChequeAmountDraggableFragment();
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return new BatchChequeAmountGroups(requireActivity(), deleteVisible, listItems);
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must have been set through newInstance; a fragment built only with the
        // constructor has none, and getArguments then returns null.
        final Bundle args = getArguments();

        operationListener = BatchChequeAmountTransferFragment.listener;
        deleteVisible = args.getBoolean("batchChequeAmountDeleteVisible", false);
        // When the key is absent, listItems is null and BatchChequeAmountGroups builds no groups.
        listItems = args.getParcelableArrayList("batchChequeAmountListItems");
    }
}
