/*
 * Receipt fragment for the user-defined maximum-amount setting. It supplies a success title, turns
 * off the trace section, and returns null for both the share text and the receipt model.
 */
package app.belletix;

import android.os.Bundle;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MaxAmountResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MaxAmountResultFragment extends ReceiptFragment {

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    /**
     * Arguments are set to an empty Bundle, so the fragment never has null arguments.
     */
    public static MaxAmountResultFragment newInstance() {
        MaxAmountResultFragment fragment = new MaxAmountResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.setting_user_defined_ft_max_amount_receipt_successful_title;
    }


    @Override
    protected boolean hasTraceSection() {
        return false;
    }

}
