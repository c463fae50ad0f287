/*
 * Shows the success receipt after a settings change, with no receipt model, trace section, share
 * text or options menu. Only the title depends on the receipt type.
 */
package settings;

import android.os.Bundle;

import app.model.ClassifiedItem;

import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class SettingReceiptFragment extends ReceiptFragment {

    public static SettingReceiptFragment newInstance() {
        SettingReceiptFragment fragment = new SettingReceiptFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    /**
     * Whatever argument is passed, the menu flag given to the superclass is false.
     */
    @Override
    public void setHasOptionsMenu(boolean bindData) {
        super.setHasOptionsMenu(false);
    }

    @Override
    protected String getShareText() {
        return null;
    }

    ReceiptType receiptType;
    public void setReceiptType(ReceiptType pType) {
        receiptType = pType;
    }

    public enum ReceiptType{
        Account,
        Card,
        MobilePermision
    }

    /**
     * setReceiptType must be called first, since a null receiptType fails here. MobilePermision
     * and Card get their own titles, and Account falls through to the account title.
     */
    @Override
    public int getSuccessTitleResId() {
        if(receiptType.equals(ReceiptType.MobilePermision))
            return R.string.mobile_permission_receipt_successful_title;
        else if(receiptType.equals(ReceiptType.Card))
            return R.string.setting_change_card_setting_receipt_successful_title;
        else
            return R.string.setting_change_account_setting_receipt_successful_title;
    }

}
