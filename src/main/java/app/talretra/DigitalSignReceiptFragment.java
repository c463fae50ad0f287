/*
 * Receipt for a money transfer built on ReceiptFragment. A PaymentInfo passed to newInstance is
 * read in onCreate. onBindExtra uses it to fill the slogan, and it relabels the trace and date
 * rows as inquiry number and transaction status. It also adds a button that copies the inquiry
 * number. onResume and onPause toggle a receipt-shown flag on the host, only when the host is a
 * MoneyTransferActivity.
 */
package app.talretra;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.PaymentInfo;
import app.ui.DialogUtils;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.TransactionStatus;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

public class DigitalSignReceiptFragment extends ReceiptFragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static String moneyTransferKey = "money_transfer";

    private PaymentInfo moneyTransfer;

    public static DigitalSignReceiptFragment newInstance(final PaymentInfo moneyTransfer) {
        final DigitalSignReceiptFragment fragment = new DigitalSignReceiptFragment();
        Bundle b = new Bundle();
        b.putSerializable(moneyTransferKey, moneyTransfer);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    protected int getSuccessTitleResId() {
        return R.string.money_transfer_digital_sign_todo;
    }

    @Override
    protected boolean hasCopyLinkSection() {
        return true;
    }

    @Override
    protected String getShareText() {
        return getString(R.string.money_transfer_digital_sign_todo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moneyTransfer = (PaymentInfo) getArguments().getSerializable(moneyTransferKey);

    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // No receipt model is returned; this screen's values are set in onBindExtra.
        return null;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_money_transfer_digital_sign_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return true;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        final View view = super.getView();
        // Nothing is bound when getView() returns null.
        if (view != null) {
            // A null or empty description hides the slogan row rather than leaving it blank.
            if (moneyTransfer.getDescription() != null && !moneyTransfer.getDescription().isEmpty()){
                ((TextView) view.findViewById(R.id.transfer_receipt_slogan)).setText(moneyTransfer.getDescription());
            } else {
                view.findViewById(R.id.transfer_receipt_slogan).setVisibility(View.GONE);
            }
            ((RelativeLayout) view.findViewById(R.id.image_success)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.receipt_trace_no_label)).setText(R.string.receipt_inquiry_no);
            // The trace row shows the payment's message under the inquiry-number label. The date
            // row is reused for status: the transaction id is looked up as a TransactionStatus
            // code, and that status's name is shown.
            final TextView traceNoView = view.findViewById(R.id.receipt_trace_no);
            traceNoView.setText(moneyTransfer!= null ? moneyTransfer.getMessage() : "");
            ((TextView) view.findViewById(R.id.receipt_date_label)).setText(R.string.transaction_status);
            ((TextView) view.findViewById(R.id.receipt_date)).setText(TransactionStatus.getTransactionTStatusByCode(moneyTransfer.getTransactionId()).getName());

            // The copy uses whatever the trace view shows at click time. The success toast appears
            // even when no clipboard service is returned.
            final Button copyTraceCode = view.findViewById(R.id.btn_copy_trace_code);
            // The label resource is parsed as HTML, so any markup in it renders on the button.
            copyTraceCode.setText(android.text.Html.fromHtml(getString(R.string.copy_inquiryCode)));
            copyTraceCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("pinPartCopy", traceNoView.getText().toString());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    DialogUtils.showLongToast(getString(R.string.inquirt_no_copy_successful_message));
                }
            });

        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_to_do_for_transfer;
    }

    @Override
    protected void onDoneClicked() {
        super.onDoneClicked();

    }

    @Override
    public void onPause() {
        super.onPause();
        // setReceiptShown is set false here and true in G2. This happens only when requireActivity() is a
        // MoneyTransferActivity.
        if(requireActivity() instanceof MoneyTransferActivity){
        ((MoneyTransferActivity)requireActivity()).setReceiptShown(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(requireActivity() instanceof MoneyTransferActivity){
            ((MoneyTransferActivity)requireActivity()).setReceiptShown(true);
        }
    }
}
