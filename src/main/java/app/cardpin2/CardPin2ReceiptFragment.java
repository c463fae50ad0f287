/*
 * Receipt screen after a card PIN change. newInstance puts the item's name (card number), its
 * value (trace number) and an int into arguments, and onCreate reads them back. That int, stored
 * as position, is used as a string resource id for both the success title and the share text.
 * onBindExtra fills the top section and hides each row, together with its label, whose value is
 * null.
 */
package app.cardpin2;

import android.os.Bundle;
import android.view.View;

import app.model.ClassifiedItem;
import app.model.NameValuePair;
import app.messages.StringHelper;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class CardPin2ReceiptFragment extends ReceiptFragment {
    private String traceNumber;
    private String cardNumber;

    /**
     * Per instance, kept in the arguments bundle so it survives recreation.
     */
    private int position;

    public static CardPin2ReceiptFragment newInstance(NameValuePair item, int challengeType) {
        CardPin2ReceiptFragment fragment = new CardPin2ReceiptFragment();

        Bundle args = new Bundle();
        // The challenge type is written into the arguments bundle and read back in onCreate.
        args.putInt("position", challengeType);
        args.putString("traceNumber", item.getValue());
        args.putString("cardNumber", item.getName());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected String getShareText() {
        // Formats the string resource held in position with the trace number as its argument.
        return getString(position, traceNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is created through
        // newInstance.
        traceNumber = getArguments().getString("traceNumber");
        cardNumber = getArguments().getString("cardNumber");
        position = getArguments().getInt("position");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // No receipt model and no header; all content comes from the custom top section bound in
        // onBindExtra.
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return position;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_change_card_pin2_receipt_top_section;
    }

    @Override
    protected boolean hasReceiptHeader() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // If the view is not created, or already destroyed, nothing is bound.
        View receiptView = super.getView();
        if (receiptView != null) {
            TextView traceNumberText = ((TextView) receiptView.findViewById(R.id.receipt_trace_number));
            TextView cardNumberText = ((TextView) receiptView.findViewById(R.id.receipt_card_number));
            if (traceNumber == null) {
                traceNumberText.setVisibility(View.GONE);
                receiptView.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
            } else {
                traceNumberText.setText(traceNumber);
            }
            if (cardNumber == null) {
                cardNumberText.setVisibility(View.GONE);
                receiptView.findViewById(R.id.receipt_card_number_label).setVisibility(View.GONE);
            } else {
                // The field keeps the dashed form after binding.
                cardNumber = StringHelper.formatWithDashes(cardNumber);
                cardNumberText.setText(cardNumber);
            }
        }
    }
}
