/*
 * Success receipt shown after a mobile number change. It supplies only a success title, and gives
 * the ReceiptFragment base no share text, no receipt model and no trace section.
 */
package changemobilenumber;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

public class ChangeMobileNumberReceiptFragment extends ReceiptFragment {

    public static ChangeMobileNumberReceiptFragment newInstance() {
        ChangeMobileNumberReceiptFragment fragment = new ChangeMobileNumberReceiptFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.setting_change_mobile_number_receipt_successful_title;
    }

    /**
     * Ignores the requested value and always passes false, so this screen never shows its options
     * menu.
     */
    @Override
    public void setMenuVisibility(boolean hasLegend) {
        super.setMenuVisibility(false);
    }

}
