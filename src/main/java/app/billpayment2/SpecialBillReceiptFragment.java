/*
 * Shows the receipt of a special bill payment from a SpecialBillPaymentParams passed in the
 * fragment arguments. Both factories store the params and a from-history flag through
 * createWithArgs, and onCreate reads them back into the fields that the share text and binding
 * methods use. onBindExtra fills the views of the top-section layout, masking the card number,
 * formatting amount and date, and hiding the slogan view when there is no description. Done pops
 * the back stack for receipts opened from history and otherwise uses the base behaviour.
 */
package app.billpayment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.SpecialBillPaymentParams;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

/**
 * Fragment for displaying bill payment receipt.
 */
public class SpecialBillReceiptFragment extends ReceiptFragment {

    /**
     * Read back from the arguments in onCreate.
     */
    private SpecialBillPaymentParams billPaymentResp;
    /**
     * False unless the arguments say otherwise; it decides what Done does.
     */
    private boolean fromHistory = false;

    /**
     * Same as the history variant with the flag set to false.
     */
    public static  SpecialBillReceiptFragment newInstance(SpecialBillPaymentParams billPaymentResp) {
        return createWithArgs(billPaymentResp, false);
    }

    public static SpecialBillReceiptFragment newInstanceWithHistoryFlag(SpecialBillPaymentParams billPaymentResp,
                                                                        boolean isFromHistory) {
        return createWithArgs(billPaymentResp, isFromHistory);
    }

    /**
     * Both factories go through here. The argument keys must match the ones read in onCreate.
     */
    private static SpecialBillReceiptFragment createWithArgs(SpecialBillPaymentParams billPaymentResp,
                                                             boolean isFromHistory) {

        SpecialBillReceiptFragment paymentReceiptFragment = new SpecialBillReceiptFragment();
        Bundle args = new Bundle();

        args.putSerializable("specialBillPaymentReceiptRespData", billPaymentResp);
        args.putBoolean("isFromHistory", isFromHistory);
        paymentReceiptFragment.setArguments(args);

        return paymentReceiptFragment;
    }

    @Override
    protected void onDoneClicked() {

        // Coming from history, Done skips the base behaviour and calls getParentFragmentManager().popBackStack() instead.
        if (fromHistory)
            getParentFragmentManager().popBackStack();
        else
            super.onDoneClicked();

    }

    /**
     * Fills the sharing string resource with eight values in a fixed order: card number, bill id,
     * payment id, amount, organization name, service name, the unformatted date and the trace
     * number. That order must match the placeholders of the resource.
     */
    @Override
    protected String getShareText() {

        String transactionTime = "";
        String transactionDate = "";
        transactionDate = StringHelper.formatDateSlashes(billPaymentResp.getDate());
        if (!TextUtils.isEmpty(billPaymentResp.getTime())) {
            transactionTime = StringHelper.formatTime(billPaymentResp.getTime());
        }

        return getString(R.string.special_bill_payment_receipt_sharing_message,
                  billPaymentResp.getCardNo(),
                  billPaymentResp.getBillId(),
                  billPaymentResp.getPaymentId(),
                  billPaymentResp.getAmount(),
                  billPaymentResp.getOrganizationName(),
                  billPaymentResp.getServiceName(),
                  billPaymentResp.getDate(),
                  billPaymentResp.getTraceNo());
    }

    /**
     * Layout that holds every view id onBindExtra looks up.
     */
    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_special_bill_payment_receipt_top_section;
    }

    /**
     * Returns false; the trace number is still shown, in the top-section view bound by
     * onBindExtra.
     */
    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    /**
     * Returns null; this receipt's fields are bound from billPaymentResp in onBindExtra.
     */
    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    /**
     * Runs the base binding first, then fills the top-section views; when getView() returns null
     * nothing here is bound.
     */
    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        final View receiptView = super.getView();

        if (receiptView != null) {
            TextView cardNumberView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_card_no);
            // Only a masked form of the card number is displayed.
            cardNumberView.setText(StringHelper.maskCardNumber(billPaymentResp.getCardNo()));

            TextView specialBillIdView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_id);
            specialBillIdView.setText(billPaymentResp.getBillId());

            TextView specialPaymentId = (TextView) receiptView
                    .findViewById(R.id.receipt_bill_payment_id);
            specialPaymentId.setText(billPaymentResp.getPaymentId());

            TextView amountValueView = (TextView) receiptView
                    .findViewById(R.id.receipt_bill_amount);
            // The amount is formatted without a sign.
            amountValueView.setText(BankAccountUtils
                    .formatAmountNoSign(requireActivity(), billPaymentResp.getAmount(), true,
                                        false));

            TextView orgNameView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_organization_name);
            orgNameView.setText(billPaymentResp.getOrganizationName());

            TextView serviceNameView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_service_name);
            serviceNameView.setText(billPaymentResp.getServiceName());

            TextView transDateView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_date);
            transDateView.setText(StringHelper.formatDateSlashes(billPaymentResp.getDate()));

            TextView paymentToken = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_payment_token);
            paymentToken.setText(billPaymentResp.getPaymentToken());

            TextView traceNoView = (TextView) receiptView
                    .findViewById(R.id.receipt_special_bill_trace_no);
            traceNoView.setText(billPaymentResp.getTraceNo());

            // A null or empty description hides the slogan view with GONE, so it takes no layout
            // space; otherwise the description is shown as the slogan text.
            if (billPaymentResp.getDescription() != null && !billPaymentResp.getDescription().isEmpty()) {
                TextView slogan = (TextView) receiptView
                        .findViewById(R.id.transfer_receipt_slogan);
                slogan.setText(billPaymentResp.getDescription());
            } else {
                receiptView.findViewById(R.id.transfer_receipt_slogan)
                        .setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the params and the flag under the keys written by createWithArgs, with the flag
     * defaulting to false when absent. getArguments() must be non-null here, which both factories
     * ensure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billPaymentResp = (SpecialBillPaymentParams)
                getArguments().getSerializable("specialBillPaymentReceiptRespData");

        fromHistory = getArguments().getBoolean("isFromHistory", false);
    }

}
