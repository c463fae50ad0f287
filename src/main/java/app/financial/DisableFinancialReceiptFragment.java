/*
 * Shows the success receipt after financial services are disabled, filling in the base receipt's
 * title and top-section layout and turning off its trace section.
 */
package app.financial;

import android.os.Bundle;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class DisableFinancialReceiptFragment extends ReceiptFragment {

    /**
     * The arguments bundle is left empty.
     */
    public static DisableFinancialReceiptFragment newInstance() {
        DisableFinancialReceiptFragment fragment = new DisableFinancialReceiptFragment();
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
    public int getSuccessTitleResId() {
        return R.string.setting_disable_financial_services_receipt_successful_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_disable_financial_services_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(false);
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
    }
}
