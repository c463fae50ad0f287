/*
 * Shows the result of a virtual card inquiry. onCreate reads back the params passed to
 * newReceiptInstance, and onBindExtra writes the CVV2, the formatted expiry date and the
 * dash-grouped card number into the top section.
 */
package ui.virtualcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.VirtualCardInquiryParams;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class VirtualCardReceiptFragment extends ReceiptFragment {
    private VirtualCardInquiryParams inquiryData;

    private String formatCardNumber(String cardNumber) {
        if (cardNumber == null)
            return null;

        // Inserts a dash after each group of four characters except at the end, so
        // "1234567812345678" becomes "1234-5678-1234-5678".
        return cardNumber.replaceAll(".{4}(?!$)", "$0-");

    }

    private String formatExpiryDate(String expDate) {

        if (expDate == null)
            return null;

        // Expects at least six characters, year then month, so "202512" becomes "2025/12";
        // anything after the sixth character is dropped.
        return expDate.substring(0, 4) + "/" + expDate.substring(4, 6);
    }

    public static VirtualCardReceiptFragment newReceiptInstance(VirtualCardInquiryParams inquiryData) {
        VirtualCardReceiptFragment theFragment = new VirtualCardReceiptFragment();

        Bundle args = new Bundle();
        args.putSerializable("virtualCardInquiryData", inquiryData);

        theFragment.setArguments(args);

        return theFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The params must have been set through newReceiptInstance, because getArguments returns
        // null when no arguments were set.
        inquiryData = (VirtualCardInquiryParams) getArguments().getSerializable("virtualCardInquiryData");
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.virtual_card_inquiry_receipt_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_virtual_card_inquiry_receipt_top_section;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        View view = super.getView();

        if (view != null) {

            TextView cvv2Text = view.findViewById(R.id.virtual_card_inquiry_cvv2);
            cvv2Text.setText(inquiryData.getCvv2());
            TextView expDateText = view.findViewById(R.id.virtual_card_inquiry_expDate);
            expDateText.setText(formatExpiryDate(inquiryData.getExpiryDate()));
            TextView cardNumberText = view.findViewById(R.id.virtual_card_inquiry_card_number);
            // The card number is trimmed before formatting, so it must be non-null here even
            // though formatCardNumber accepts null.
            cardNumberText.setText(formatCardNumber(inquiryData.getCardNumber().trim()));
        }
    }

}
