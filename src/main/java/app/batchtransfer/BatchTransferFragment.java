package app.batchtransfer;

import android.annotation.SuppressLint;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * The mode flag lives only in a field set by this constructor, not in fragment arguments.
 */
@SuppressLint("ValidFragment")
public class BatchTransferFragment extends BaseExpandableListFragment {

    private boolean billPaymentMode;

    @SuppressLint("ValidFragment")
    public BatchTransferFragment(boolean billPaymentMode) {

        this.billPaymentMode = billPaymentMode;
    }

    @Override
    public String getFragmentTag() {
        return "fragmentBatchListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext ctx) {
        // The same flag picks the static mode source and labels inside the adapter.
        return new BatchTransferAdapter(ctx, getDataProvider(), getOperationListener(), billPaymentMode);
    }
}
