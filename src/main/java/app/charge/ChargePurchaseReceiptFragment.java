/*
 * Shows the receipt of a charge purchase from a ChargePurchaseData passed in the arguments,
 * building on ReceiptFragment's layout, done button and sharing. onCreate restores the data and
 * the history flag. The overridden hooks then use them: getReceiptModel fills the shared receipt
 * fields, onBindExtra fills the charge-specific top section, and getShareText builds the share
 * message. Top-up receipts show the phone number and hint, while other purchases show the
 * operator, charge serial and charge PIN.
 */
package app.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.ChargePurchaseData;
import app.model.ClassifiedItem;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;

import app.ui2.ReceiptFragment;

public class ChargePurchaseReceiptFragment extends ReceiptFragment {

    /**
     * Restored in onCreate; every hook below needs onCreate to have run first.
     */
    private ChargePurchaseData receiptData;
    /**
     * When true, done pops the back stack instead of running the base handling.
     */
    private boolean fromHistory = false;

    /**
     * Used for a fresh purchase, so fromHistory is false.
     */
    public static ChargePurchaseReceiptFragment newInstance(ChargePurchaseData receiptData) {
        return createInstance(receiptData, false);
    }

    public static ChargePurchaseReceiptFragment newInstanceWithHistoryFlag(ChargePurchaseData receiptData, boolean fromHistory) {
        return createInstance(receiptData, fromHistory);
    }

    /**
     * Both factories store the data and the flag under the keys that onCreate reads back.
     */
    private static ChargePurchaseReceiptFragment createInstance(ChargePurchaseData receiptData, boolean fromHistory) {
        ChargePurchaseReceiptFragment fragment = new ChargePurchaseReceiptFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("chargePurchaseReceiptRespData", receiptData);
        arguments.putBoolean("isFromHistory", fromHistory);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onDoneClicked() {
        if (fromHistory)
            getParentFragmentManager().popBackStack();
        else
            super.onDoneClicked();
    }

    /**
     * Date and time are joined with three spaces and passed as the last template argument. Top-up
     * shares the amount, the trace number (empty when missing) and the mobile number. Other
     * charges share the amount, trace, serial, charge PIN and operator label.
     */
    @Override
    protected String getShareText() {
        StringBuilder stringBuilder = new StringBuilder(StringHelper.formatDateSlashes(receiptData.getDate()));
        stringBuilder.append("   ");
        stringBuilder.append(StringHelper.formatTime(receiptData.getTime()));
        return receiptData.isTopUp() ? getString(
                R.string.charge_top_up_receipt_sharing_message,
                BankAccountUtils.formatAmountNoSign(requireActivity(), receiptData.getAmount(), true, false),
                TextUtils.isEmpty(receiptData.getTraceNo()) ? "" : receiptData.getTraceNo(),
                receiptData.getMobileNo(),
                stringBuilder) : getString(
                R.string.charge_purchase_receipt_sharing_message,
                BankAccountUtils.formatAmountNoSign(requireActivity(), receiptData.getAmount(), true, false),
                receiptData.getTraceNo(),
                receiptData.getChargeSerial(),
                receiptData.getChargePin(),
                getString(receiptData.getOperatorType().getLabel()),
                stringBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs non-null arguments, so the fragment must be created through one of the factories.
        this.receiptData = (ChargePurchaseData) getArguments().getSerializable("chargePurchaseReceiptRespData");
        this.fromHistory = getArguments().getBoolean("isFromHistory", false);
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // Maps the purchase onto the generic item the base receipt shows: date as reference, time
        // as description and trace number as comment. A non-empty card number marks a card
        // payment; otherwise it is an account payment labelled with the account code.
        ClassifiedItem modelData = new ClassifiedItem();
        modelData.setReference(receiptData.getDate());
        modelData.setDescription(receiptData.getTime());
        if (!TextUtils.isEmpty(receiptData.getCardNo())) {
            modelData.setCategory(PaymentType.CARD);
            modelData.setLabel(receiptData.getCardNo());
        } else {
            modelData.setCategory(PaymentType.ACCOUNT);
            modelData.setLabel(receiptData.getAccountCode());
        }
        modelData.setComment(receiptData.getTraceNo());
        return modelData;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_charge_purchase_receipt_top_section;
    }

    @Override
    protected void onBindExtra() {
        // Runs after the base binding and does nothing when the view is already gone. The amount
        // is always shown grouped, and the two branches toggle opposite sets of views.
        super.onBindExtra();
        View rootView = super.getView();
        if (rootView != null) {
            TextView operatorNameLabelView = rootView.findViewById(R.id.receipt_charge_purchase_operator_name_label);
            TextView operatorNameView = rootView.findViewById(R.id.receipt_charge_purchase_operator_name);
            TextView phoneNumberLabelView = rootView.findViewById(R.id.receipt_charge_purchase_phone_number_label);
            TextView phoneNumberView = rootView.findViewById(R.id.receipt_charge_purchase_phone_number);
            TextView chargeSerialLabelView = rootView.findViewById(R.id.receipt_charge_purchase_charge_serial_label);
            TextView chargeSerialView = rootView.findViewById(R.id.receipt_charge_purchase_charge_serial);
            TextView chargePinLabelView = rootView.findViewById(R.id.receipt_charge_purchase_charge_pin_label);
            TextView chargePinView = rootView.findViewById(R.id.receipt_charge_purchase_charge_pin);
            TextView amountView = rootView.findViewById(R.id.receipt_charge_purchase_amount);
            amountView.setText(
                    StringHelper.formatWithGrouping(receiptData.getAmount())
            );
            TextView topUpHintView = rootView.findViewById(R.id.receipt_charge_purchase_topup_hint);

            if (receiptData.isTopUp()) {
                phoneNumberLabelView.setVisibility(View.VISIBLE);
                phoneNumberView.setVisibility(View.VISIBLE);
                phoneNumberView.setText(receiptData.getMobileNo());
                topUpHintView.setVisibility(View.VISIBLE);
                operatorNameLabelView.setVisibility(View.GONE);
                operatorNameView.setVisibility(View.GONE);
                chargeSerialLabelView.setVisibility(View.GONE);
                chargeSerialView.setVisibility(View.GONE);
                chargePinLabelView.setVisibility(View.GONE);
                chargePinView.setVisibility(View.GONE);
            } else {
                phoneNumberLabelView.setVisibility(View.GONE);
                phoneNumberView.setVisibility(View.GONE);
                topUpHintView.setVisibility(View.GONE);
                operatorNameLabelView.setVisibility(View.VISIBLE);
                operatorNameView.setVisibility(View.VISIBLE);
                // getLabel gives a resource id here, so setText looks up the string resource, as
                // getString does in getShareText.
                operatorNameView.setText(receiptData.getOperatorType().getLabel());
                chargeSerialLabelView.setVisibility(View.VISIBLE);
                chargeSerialView.setVisibility(View.VISIBLE);
                chargeSerialView.setText(receiptData.getChargeSerial());
                chargePinLabelView.setVisibility(View.VISIBLE);
                chargePinView.setVisibility(View.VISIBLE);
                chargePinView.setText(receiptData.getChargePin());
            }

            // show slogan
            if (receiptData.getDescription() != null && !receiptData.getDescription().isEmpty()) {
                final TextView sloganTextView = rootView.findViewById(R.id.transfer_receipt_slogan);
                sloganTextView.setText(receiptData.getDescription());
            } else {
                // The slogan view is hidden when the description is null or empty.
                final View sloganView = rootView.findViewById(R.id.transfer_receipt_slogan);
                sloganView.setVisibility(View.GONE);
            }

        }
    }

}
