/*
 * Shows the IBAN inquiry result as a receipt and lets the user share it or copy the IBAN.
 * newInstance puts the LabeledCode into the arguments, and onCreate reads it back. onBindExtra
 * fills the top section: the code as the account number, the title as the IBAN and the value as
 * the owner. The same code and title form the share text.
 */
package app.accountiban;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.LabeledCode;

import app.ui.DialogUtils;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class AccountIbanReceiptFragment extends ReceiptFragment {

    private LabeledCode accountIban;

    /**
     * The LabeledCode travels as a Serializable under "accountIban", which onCreate reads back.
     */
    public static AccountIbanReceiptFragment newInstance(LabeledCode accountIban) {
        AccountIbanReceiptFragment fragment = new AccountIbanReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountIban", accountIban);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected String getShareText() {
        return getString(R.string.account_iban_receipt_sharing_message,
                this.accountIban.getCode(), this.accountIban.getTitle());
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.account_iban_receipt_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_account_iban_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountIban = (LabeledCode) getArguments().getSerializable("accountIban");
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View view = super.getView();

        // With no view yet, the binding and the copy button are both skipped.
        if (view != null) {
            TextView tv = view.findViewById(R.id.receipt_account_iban_account_number);
            tv.setText(this.accountIban.getCode());

            tv = view.findViewById(R.id.receipt_account_iban_account_iban);
            tv.setText(this.accountIban.getTitle());

            tv = view.findViewById(R.id.receipt_account_iban_account_owner);
            tv.setText(this.accountIban.getValue());


            Button copyIbanBtn =view.findViewById(R.id.btn_copy_iban);
            copyIbanBtn.setText(Html.fromHtml(getString(R.string.copy)));

            copyIbanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the title, the same value shown in the IBAN row. The success toast is
                    // shown even when no clipboard service is returned.
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("accountIban", accountIban.getTitle());

                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }

                    DialogUtils.showLongToast(getString(R.string.content_copy_successful_message));

                }
            });
        }
    }
}
