/*
 * Shows the success receipt after a frequently used entry is saved and decides where Done leads. A
 * boolean argument read in onCreate records whether the screen came from a transfer receipt: then
 * Done navigates back, otherwise it opens a fresh frequently used list in the host, which must be
 * a SettingActivity for the cast to succeed. Sharing, the receipt model and the trace section are
 * turned off.
 */
package app.ui.frequent;

import android.os.Bundle;

import app.messages.BackNavigator;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

public class FrequentlyUsedReceiptFragment extends ReceiptFragment {
    private boolean fromTransferReceipt;

    public static FrequentlyUsedReceiptFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is always written, so onCreate's default of false matters only for arguments set
     * elsewhere.
     */
    private static FrequentlyUsedReceiptFragment newInstance(boolean isFromTransferReceipt) {
        FrequentlyUsedReceiptFragment fragment = new FrequentlyUsedReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromTransferReceipt", isFromTransferReceipt);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static FrequentlyUsedReceiptFragment newInstanceFromReceipt(boolean isFromTransferReceipt) {
        return newInstance(isFromTransferReceipt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromTransferReceipt = getArguments().getBoolean("isFromTransferReceipt", false);
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.add_frequently_used_receipt_successful_title;
    }

    @Override
    protected void onDoneClicked() {
        if(fromTransferReceipt) {
            // opened from the transfer receipt, so just go back
            BackNavigator.navigateBack(requireActivity(), false);
        } else {
            FrequentlyUsedFragment frequentlyUsedListFragment = FrequentlyUsedFragment.newInstance();
            ((SettingActivity) requireActivity()).showFragment(frequentlyUsedListFragment, "frequentlyUsedListFragment", true);
        }
    }

    @Override
    protected String getShareText() {
        // no share text
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // no receipt model
        return null;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    /**
     * Ignores menuVisible and turns the options menu off whenever visibility changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setHasOptionsMenu(false);
    }
}
