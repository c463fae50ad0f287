/*
 * Shows a payment request screen. onCreateView inflates the layout, wraps it in a FrameLayout and
 * calls setupViews. setupViews reads the request fields from the fragment arguments, then fills
 * the detail texts, the QR image and the info message, in that order. Subclasses supply the QR
 * bitmap and the message resource, and buildQrContent gives them the encrypted text to encode.
 * Nothing is bound when the arguments are null.
 */
package app.paymentrequest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import app.messages.AesRsaHelper;
import app.messages.Translator;
import app.messages.StringHelper;
import app.messages.AppState;
import app.messages.BankAccountUtils;

import app.ui2.BaseFragment;

public abstract class BasePaymentRequestFragment extends BaseFragment {

    private String number;
    private String destType;
    private String amount;
    private String settlementId;
    private String mobileNumber;
    private String encryptionKey;
    private String encryptionVector;
    private String babatCode;
    private String babatDesc;

    /**
     * The parameters shadow the fields of the same names, while mobileNumber and settlementId are
     * read from the fields. Labels are appended to their existing layout text, so each call adds
     * another suffix.
     */
    private void bindDetails(View view, String destType, String number, String amount, String babatCode, String babatDesc) {
        TextView typeTextView = view.findViewById(R.id.payment_request_type);
        TextView numberTextView = view.findViewById(R.id.payment_request_number);
        TextView amountTextView = view.findViewById(R.id.payment_request_amount);
        TextView settlementIdTextView = view.findViewById(R.id.payment_request_settlement_id);
        TextView mobileNumberTextView = view.findViewById(R.id.payment_request_mobile_number);
        TextView babatTextView = view.findViewById(R.id.payment_request_babat_code);

        // Sheba numbers gain the IR prefix when it is missing. This happens before dashes are
        // inserted, so the prefix is part of the dashed text.
        if (destType.equalsIgnoreCase("S") && !number.startsWith("IR")) {
            number = "IR" + number;
        }

        if (destType.equalsIgnoreCase("C") || destType.equalsIgnoreCase("S")) {
            number = StringHelper.insertDashes(number);
        }

        String code;
        // For account numbers, the currency code is the characters at indexes 10 and 11, so the
        // number must be at least 12 characters long. The other types use 00.
        if (destType.equalsIgnoreCase("A")) {
            typeTextView.setText(typeTextView.getText() + " " + Translator.translate("to.account.number"));
            code = number.substring(10, 12);
        } else {
            if (destType.equalsIgnoreCase("S")) {
                typeTextView.setText(typeTextView.getText() + " " + Translator.translate("toShebaIdentity"));
            } else {
                typeTextView.setText(typeTextView.getText() + " " + Translator.translate("toCardNumber"));
            }
            code = "00";
        }
        numberTextView.setText(number);

        // The amount is written in words using the currency looked up by that code.
        if (!TextUtils.isEmpty(amount)) {
            amountTextView.setText(getString(R.string.payment_request_with_amount) + " " + BankAccountUtils.formatAmountWords(requireActivity(), Currency.getCurrencyByCode(code), amount));
        } else {
            amountTextView.setText(getString(R.string.payment_request_without_amount));
        }

        // The mobile and settlement rows keep the visibility the layout gives them unless the
        // value has non-blank text. In that case the value is appended to the label and the row is
        // shown.
        if (mobileNumber != null && mobileNumber.trim().length() > 0) {
            mobileNumberTextView.setText(mobileNumberTextView.getText() + " " + mobileNumber);
            mobileNumberTextView.setVisibility(View.VISIBLE);
        }

        if (settlementId != null && settlementId.trim().length() > 0) {
            settlementIdTextView.setText(settlementIdTextView.getText() + " " + settlementId);
            settlementIdTextView.setVisibility(View.VISIBLE);
        }

        StringBuilder data = new StringBuilder();
        if (babatCode != null && babatCode.trim().length() > 0) {

            String name = "";
            // The code is matched case-insensitively against the repository descriptions, and the
            // first match wins. With no match, name stays empty and the text starts with the space
            // before the description.
            for (TransferDescriptionResponse babatItem : AppState.getRepository().getDescriptions()) {
                if (babatItem.getCode().equalsIgnoreCase(babatCode)) {
                    name = babatItem.getTitle();
                    break;
                }
            }

            data.append(name);
            babatTextView.setVisibility(View.VISIBLE);
        }

        if (babatDesc != null && babatDesc.trim().length() > 0) {
            data.append(" ").append(babatDesc);
        }

        // Text is set when either part is non-blank. For example, a code titled X with description
        // Y shows "X Y".
        if (babatDesc != null && babatDesc.trim().length() > 0 || babatCode != null && babatCode.trim().length() > 0) {
            babatTextView.setText(data.toString());
            babatTextView.setVisibility(View.VISIBLE);
        }
    }

    private void bindQrImage(View view) {
        ImageView imageView = view.findViewById(R.id.payment_request_image);
        Bitmap bitmap = createQrBitmap();
        imageView.setImageBitmap(bitmap);
    }

    private void bindInfoMessage(View view) {
        TextView messageTextView = view.findViewById(R.id.payment_request_info_message);
        messageTextView.setText(getInfoMessageResId());
    }

    /**
     * Builds a slash-separated payload. For example, A/123/500/7/Tose/ is followed by the mobile
     * number when it is non-null, then the code and the description. Null amount or
     * settlement values appear as the text "null". Returns null if encryption fails.
     */
    String buildQrContent() {
        String value = this.destType + "/" + this.number + "/" + this.amount + "/" + this.settlementId + "/Tose/";
        if (mobileNumber != null) {
            value += this.mobileNumber + "/";
        }

        // The empty strings are written back into the fields, so later reads see empty strings
        // rather than null.
        if (this.babatCode == null) {
            this.babatCode = "";
        }
        if (this.babatDesc == null) {
            this.babatDesc = "";
        }

        value += this.babatCode + "/" + this.babatDesc + "/";

        try {
            // The key and vector come from the fragment arguments read in setupViews.
            return AesRsaHelper.encryptAes(value, this.encryptionKey, this.encryptionVector);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected abstract Bitmap createQrBitmap();

    protected abstract int getInfoMessageResId();

    /**
     * The argument keys match those written by PaymentRequestFragment.newInstance.
     */
    void setupViews(View view) {
        if (getArguments() != null) {
            this.number = getArguments().getString("paymentRequestNumber");
            this.destType = getArguments().getString("paymentRequestDestType");
            this.amount = getArguments().getString("paymentRequestAmount");
            this.mobileNumber = getArguments().getString("paymentRequestMobileNumber");
            this.settlementId = getArguments().getString("paymentRequestSettlementId");
            this.encryptionKey = getArguments().getString("paymentRequestEncryptionKey");
            this.encryptionVector = getArguments().getString("paymentRequestEncryptionVector");
            this.babatCode = getArguments().getString("paymentRequestBabatCode");
            this.babatDesc = getArguments().getString("paymentRequestBabatDesc");

            // bindDetails runs before bindQrImage, so it sees babatCode and babatDesc before
            // buildQrContent replaces nulls with empty strings.
            bindDetails(view, destType, number, amount, babatCode, babatDesc);
            bindQrImage(view);
            bindInfoMessage(view);

            // Keeps the soft keyboard hidden while the request is shown.
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(requireActivity());
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_payment_request_thing, container,
                false);
        // An index of -1 appends the inflated layout as the frame's last child.
        frameLayout.addView(view, -1);

        // A tap on the inflated layout that no child consumes pops the back stack, closing the
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                BasePaymentRequestFragment.this.requireActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Views are looked up through the frame, which contains the inflated layout.
        setupViews(frameLayout);

        return frameLayout;
    }
}
