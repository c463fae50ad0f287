/*
 * Shows the receipt for an insurance payment from a TransferRequest passed in the arguments,
 * either right after paying or when opened from history. onCreate restores the request and the
 * history flag, and the base class callbacks then fill the middle section, the receipt model and
 * the share text from that request.
 */
package app.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.TransferRequest;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

/**
 * Responsible for displaying insurance payment receipts.
 */
public class InsurancePaymentReceiptFragment extends ReceiptFragment {
    private TransferRequest paymentData;
    /**
     * Read from the arguments in onCreate; decides which path onDoneClicked takes.
     */
    private boolean fromHistory = false;

    /**
     * Both factories go through here, so the argument keys always match the ones read in onCreate.
     */
    private static InsurancePaymentReceiptFragment createWithArgs(
            TransferRequest paymentData, boolean history) {
        InsurancePaymentReceiptFragment receiptFragment = new InsurancePaymentReceiptFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("insurancePaymentData", paymentData);
        arguments.putBoolean("isFromHistory", history);
        receiptFragment.setArguments(arguments);

        return receiptFragment;
    }

    /**
     * Initialise fragment instance
     *
     * @param paymentData Data to be displayed in receipt
     * @return a new initialised {@code InsurancePaymentReceiptFragment} instance
     * @see InsurancePaymentReceiptFragment
     */
    public static InsurancePaymentReceiptFragment newInstance(TransferRequest paymentData) {
        return createWithArgs(paymentData, false);
    }

    public static InsurancePaymentReceiptFragment newInstanceFromHistory(
            TransferRequest paymentData, boolean isFromHistory) {
        // The caller's flag is stored as given, so passing false behaves exactly like newInstance.
        return createWithArgs(paymentData, isFromHistory);
    }

    @Override
    protected void onDoneClicked() {
        // From history, Done only pops this screen off the parent back stack instead of running
        // the base class handling.
        if (fromHistory) {
            getParentFragmentManager().popBackStack();
        } else {
            super.onDoneClicked();
        }
    }

    @Override
    protected void onPostBind() {
        super.onPostBind();

        // Guarded because getView returns null when no view has been created.
        View rootView = super.getView();
        if (rootView != null) {
            TextView insuranceTypeText = (TextView) rootView
                    .findViewById(R.id.insurance_receipt_insurance_type);
            // The request's date field holds the insurance id, and the channel pair's value is the
            // insurance code text shown here.
            insuranceTypeText.setText(getString(R.string.insurance_payment_receipt_dest,
                    paymentData.getChannel().getValue()));

            TextView insuranceIdText = (TextView) rootView
                    .findViewById(R.id.insurance_receipt_insurance_id);
            insuranceIdText.setText(paymentData.getDate());

            TextView receiptAmountField = (TextView) rootView
                    .findViewById(R.id.insurance_receipt_amount);
            receiptAmountField.setText(BankAccountUtils.formatAmountNoSign(requireActivity(), paymentData.getAmount(), true, false));

            // A null or empty note hides the slogan view rather than showing blank text.
            if (paymentData.getNote() != null && !paymentData.getNote().isEmpty()) {
                TextView noteField = (TextView) rootView
                        .findViewById(R.id.transfer_receipt_slogan);
                noteField.setText(paymentData.getNote());
            } else {
                rootView.findViewById(R.id.transfer_receipt_slogan).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.insurance_payment_receipt_successful_title;
    }

    @Override
    protected int getMiddleSectionLayoutResId() {
        return R.layout.layout_insurance_payment_receipt_middle_section;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        ClassifiedItem receipt = new ClassifiedItem();

        // The request's branch and code fields feed the receipt's reference and description, and
        // getShareText formats the same two as date and time. A request with no account gets an
        // empty label.
        receipt.setReference(paymentData.getBranch());
        receipt.setDescription(paymentData.getCode());
        receipt.setCategory(PaymentType.ACCOUNT);
        receipt.setLabel(paymentData.getAccount() != null ? paymentData.getAccount().getAccountNo() : "");
        receipt.setComment(paymentData.getReference());

        return receipt;
    }

    @Override
    protected String getShareText() {
        // Date and time are joined with three spaces, then passed with the insurance code,
        // insurance id, formatted amount and reference into the sharing message.
        String paymentDate = StringHelper.formatDateSlashes(paymentData.getBranch()) + "   "
                + StringHelper.formatTime(paymentData.getCode());

        return getString(R.string.insurance_payment_receipt_sharing_message,
                paymentData.getChannel().getValue(), paymentData.getDate(),
                BankAccountUtils.formatAmountNoSign(requireActivity(), paymentData.getAmount(), true, false),
                paymentData.getReference(), paymentDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading here means the values come back from the arguments after the fragment is
        // recreated.
        paymentData = (TransferRequest) getArguments().getSerializable(
                "insurancePaymentData");
        fromHistory = getArguments().getBoolean("isFromHistory", false);
    }
}
