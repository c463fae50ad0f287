/*
 * Shows the receipt after a PIN change or a forgotten-PIN request. newInstance packs the account
 * number, the PIN and the change flag into arguments, and onCreate reads them back. The
 * ReceiptFragment hooks supply the top-section layout, share text and title, and onBindExtra fills
 * the account number and shows the PIN row only when a PIN is present.
 */
package app.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class AccountPinReceiptFragment extends ReceiptFragment {

    private String accountNumber;
    private Boolean pinChange;

    private String accountPin;


    public static AccountPinReceiptFragment newInstance(String accountNumber, String accountPin, Boolean isChange) {
        AccountPinReceiptFragment fragment = new AccountPinReceiptFragment();
        Bundle args = new Bundle();
        args.putString("accountNumberData", accountNumber);
        args.putString("accountPinData", accountPin);
        args.putBoolean("accountPinIschange", isChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountNumber = getArguments().getString("accountNumberData");
        accountPin = getArguments().getString("accountPinData");
        // getBoolean returns false when the key is absent, so the receipt then uses the non-change
        // title.
        pinChange = getArguments().getBoolean("accountPinIschange");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // No receipt model is supplied; the fields of this receipt are filled in onBindExtra.
        return null;
    }

    @Override
    protected String getShareText() {
        return getString(R.string.account_pin_receipt_sharing_message, accountNumber);
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_account_pin_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }


    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // getView is null before the view exists or after it is destroyed, so binding is skipped
        // in those cases.
        View receiptView = super.getView();
        if (receiptView != null) {
            TextView accountNumberView = receiptView.findViewById(R.id.receipt_account_pin_account_number);
            accountNumberView.setText(accountNumber);

            TextView pinView = receiptView.findViewById(R.id.receipt_account_pin_account_pin);
            TextView pinViewLabel = receiptView.findViewById(R.id.receipt_account_pin_account_pin_label);
            // A null or empty PIN hides both the value and its label together, so no empty PIN row
            // appears.
            if (TextUtils.isEmpty(accountPin)) {
                pinView.setVisibility(View.GONE);
                pinViewLabel.setVisibility(View.GONE);
            } else {
                pinView.setVisibility(View.VISIBLE);
                pinViewLabel.setVisibility(View.VISIBLE);
                pinView.setText(accountPin);
            }
        }

    }

    @Override
    public int getSuccessTitleResId() {
        // A pinChange of true selects the change title; false selects the PIN receipt title.
        if (!pinChange)
            return R.string.account_pin_receipt_title;
        else
            return R.string.accoun_pin_change_receipt_title;
    }
}
