/*
 * Success receipt for a cheque book revoke request that only supplies its success message, with no
 * trace section, share text or receipt model.
 */
package ui.chequebook.revoke;

import android.os.Bundle;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class ChequeBookRevokeReceiptFragment extends ReceiptFragment {

    /**
     * Takes no parameters and sets no arguments bundle, since nothing in this receipt reads from
     * one.
     */
    public static ChequeBookRevokeReceiptFragment newInstance() {
        return new ChequeBookRevokeReceiptFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.cheque_book_request_revoke_receipt_message;
    }
}
