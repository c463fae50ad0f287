/*
 * Builds the success receipt for a login-name change by overriding ReceiptFragment hooks: it gives
 * only a success title and returns no receipt model, no trace section and no share text, so the
 * base class leaves those parts out.
 */
package app.changelogin;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.model.ClassifiedItem;

import app.ui2.ReceiptFragment;

public class ChangeLoginNameReceiptFragment extends ReceiptFragment {

    public static ChangeLoginNameReceiptFragment newInstance() {
        ChangeLoginNameReceiptFragment changeLoginNameReceiptFragment = new ChangeLoginNameReceiptFragment();
        changeLoginNameReceiptFragment.setArguments(new Bundle());
        return changeLoginNameReceiptFragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.setting_change_login_name_receipt_successful_title;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected String getShareText() {
        return null;
    }

}
