/*
 * Hosts the cheque amount list, giving it a BatchChequeAmountDraggableAdapter wired to the base
 * fragment's data provider and operation listener. Its tag matches the one showItemList in
 * BatchChequeAmountTransferFragment uses when it replaces the list.
 */
package batch.cheque;

import android.annotation.SuppressLint;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

@SuppressLint("ValidFragment")
public class BatchChequeAmountDraggableFragment extends BaseExpandableListFragment {

    @SuppressLint("ValidFragment")
    public BatchChequeAmountDraggableFragment() {
    }

    @Override
    public String getFragmentTag() {
        return "fragmentBatchListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new BatchChequeAmountDraggableAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
