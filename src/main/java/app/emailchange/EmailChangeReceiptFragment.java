/*
 * Receipt screen shown after an email change, built on ReceiptFragment with only a success title:
 * it supplies no receipt model, no share text and no trace section.
 */
package app.emailchange;

import android.os.Bundle;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class EmailChangeReceiptFragment extends ReceiptFragment {

    public static EmailChangeReceiptFragment newInstance() {
        EmailChangeReceiptFragment fragment = new EmailChangeReceiptFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.setting_change_email_receipt_successful_title;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Whatever visibility the caller reports, the base class always receives false.
        super.setUserVisibleHint(false);
    }
}
