/*
 * Shows the receipt for an issued or inquired gift card. newInstance stores the card data in the
 * arguments and onCreate reads it back. The title comes from the host intent's "isGiftCardInquiry"
 * flag. onBindExtra writes the card number, pin2, cvv2, expiry, trace number and date-time into
 * the top section, using helper formatters.
 */
package app.giftcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.GiftCardIssuanceParams;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class GiftCardReceiptFragment extends ReceiptFragment {

    private GiftCardIssuanceParams giftCardData;

    /**
     * Adds dashes between groups without hiding any characters, e.g. "1234567890123456" becomes
     * "1234-5678-9012-3456"; null input returns null.
     */
    private String maskCardNumber(String accountNumber) {
        if (accountNumber == null) {
            return null;
        }

        // inserts a dash after every group of four characters except the last
        return accountNumber.replaceAll(".{4}(?!$)", "$0" + "-");
    }

    private String formatExpiryDate(String expiry) {
        if (expiry == null) {
            return null;
        }
        // Needs at least six characters: "123456" becomes "1234/56".
        return expiry.substring(0, 4) + "/" + expiry.substring(4, 6);
    }

    private String formatDateTime(String date, String time) {
        // date needs at least six characters and time at least four, and both must be non-null.
        // For example, "12345678" and "123456" give "12:34:56 1234/56/78", with the time first.
        String formattedDate = date.substring(0, 4)
                .concat("/")
                .concat(date.substring(4, 6))
                .concat("/")
                .concat(date.substring(6));

        String formattedTime = time.substring(0, 2)
                .concat(":")
                .concat(time.substring(2, 4))
                .concat(":")
                .concat(time.substring(4));

        return formattedTime
                .concat(" ")
                .concat(formattedDate);
    }

    public static GiftCardReceiptFragment newInstance(GiftCardIssuanceParams giftCardInquiryResult) {
        GiftCardReceiptFragment fragment = new GiftCardReceiptFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putSerializable("giftCardIssuanceData", giftCardInquiryResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        // If the extra is absent it defaults to false, giving the issuance title.
        boolean isInquiry = requireActivity().getIntent().getBooleanExtra("isGiftCardInquiry", false);
        if(isInquiry)
            return  R.string.virtual_gift_card_inquiry_receipt_title;
        return R.string.virtual_gift_card_issuance_receipt_title;
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onBindExtra dereferences giftCardData without a check, so the argument must be present.
        this.giftCardData = (GiftCardIssuanceParams) getArguments().getSerializable("giftCardIssuanceData");
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_gift_card_issuance_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View rootView = super.getView();
        if(rootView != null) {
            TextView txtCardNumber = rootView.findViewById(R.id.gift_card_issuance_card_number);
            // trim() runs before maskCardNumber's null check, so getCardNo must not be null.
            // Trimming also stops surrounding spaces from shifting the groups of four.
            txtCardNumber.setText(maskCardNumber(giftCardData.getCardNo().trim()));

            TextView txtPin2 = rootView.findViewById(R.id.gift_card_issuance_pin2);
            txtPin2.setText(giftCardData.getPin2());

            TextView txtCvv2 = rootView.findViewById(R.id.gift_card_issuance_cvv2);
            txtCvv2.setText(giftCardData.getCvv2());

            TextView txtExpiryDate = rootView.findViewById(R.id.gift_card_issuance_expDate);
            // A null expiry gives null here, and the text view is left empty.
            txtExpiryDate.setText(formatExpiryDate(giftCardData.getExpDate()));

            TextView txtTraceNo = rootView.findViewById(R.id.gift_card_issuance_traceNo);
            txtTraceNo.setText(giftCardData.getTraceNo());

            TextView txtDateTime = rootView.findViewById(R.id.gift_card_issuance_date_time);
            txtDateTime.setText(formatDateTime(giftCardData.getDate(), giftCardData.getTime()));
        }
    }
}
