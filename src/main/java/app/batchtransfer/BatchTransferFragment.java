/*
 * Expandable list fragment whose only addition is creating a BatchTransferAdapter with the
 * billPaymentMode flag kept in its arguments.
 */
package app.batchtransfer;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

/**
 * The mode flag travels in the fragment arguments, so it comes back when the fragment is re-created.
 */
@SuppressLint("ValidFragment")
public class BatchTransferFragment extends BaseExpandableListFragment {

    /**
     * Lets the framework re-create the fragment. It sets no arguments itself, so requireArguments
     * in createExpandableAdapter throws unless arguments were set some other way.
     */
    public BatchTransferFragment() {
    }

    @SuppressLint("ValidFragment")
    public BatchTransferFragment(boolean billPaymentMode) {
        Bundle args = new Bundle();
        args.putBoolean("billPaymentMode", billPaymentMode);
        setArguments(args);
    }

    @Override
    public String getFragmentTag() {
        return "fragmentBatchListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext ctx) {
        return new BatchTransferAdapter(ctx, getDataProvider(), getOperationListener(), requireArguments().getBoolean("billPaymentMode"));
    }
}
