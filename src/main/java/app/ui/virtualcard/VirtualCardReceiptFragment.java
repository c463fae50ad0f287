/*
 * Receipt screen for a newly issued virtual card. onCreate reads the card data from the arguments.
 * After the base receipt binds, onBindExtra fills in the fee message, the dash-grouped card
 * number, the CVV2 and the slash-split expiry. The share text and receipt model are null, and the
 * trace section is turned off.
 */
package app.ui.virtualcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.Translator;
import app.model.ClassifiedItem;
import app.model.VirtualCardIssuanceParams;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class VirtualCardReceiptFragment extends ReceiptFragment {
    // Inserts a dash after every group of four characters, except at the end.
    private String formatCardNumber(String cardNumber) {
        if (cardNumber == null)
            return null;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("$0");
        stringBuilder.append('-');
        // $0 in the replacement is the whole match, so "1234567890123456" becomes
        // "1234-5678-9012-3456" and the ten characters "1234567890" become "1234-5678-90".
        return cardNumber.replaceAll(".{4}(?!$)", stringBuilder.toString());
    }

    private String formatExpiry(String expiry) {
        if (expiry == null)
            return null;

        // Takes the first four characters, a slash, then the next two, e.g. "123456" becomes
        // "1234/56". Anything past six characters is dropped, and a string shorter than six throws
        // StringIndexOutOfBoundsException.
        return expiry.substring(0, 4) + "/" + expiry.substring(4, 6);
    }


    private VirtualCardIssuanceParams cardData;

    /**
     * The key must match the one onCreate reads.
     */
    public static VirtualCardReceiptFragment newInstance(VirtualCardIssuanceParams cardData) {
        VirtualCardReceiptFragment f = new VirtualCardReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("virtualCardInquiryData", cardData);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.virtual_card_issuance_receipt_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must come from newInstance.
        cardData = (VirtualCardIssuanceParams) getArguments().getSerializable("virtualCardInquiryData");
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
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_virtual_card_issuance_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // getView() is null when no view exists, and then nothing below is bound.
        View mView = super.getView();

        if (mView != null) {
            // getFeeMessage() must not be null. An empty message hides the view with the
            // _id-suffixed id instead of filling the text view.
            if (!cardData.getFeeMessage().isEmpty()) {
                ((TextView) mView.findViewById(R.id.virtual_card_issuance_feeMsg)).setText(Translator.translate(cardData.getFeeMessage()));
            } else {
                mView.findViewById(R.id.virtual_card_issuance_feeMsg_id).setVisibility(View.GONE);
            }

            ((TextView) mView.findViewById(R.id.virtual_card_issuance_card_number)).setText(formatCardNumber(cardData.getCardNumber().trim()));
            ((TextView) mView.findViewById(R.id.virtual_card_issuance_cvv2)).setText(cardData.getCvv2());
            ((TextView) mView.findViewById(R.id.virtual_card_issuance_expDate)).setText(formatExpiry(cardData.getExpireDate()));
        }
    }

}
