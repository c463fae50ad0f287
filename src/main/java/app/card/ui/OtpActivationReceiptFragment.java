/*
 * Receipt shown after an OTP activation, filled from the values given to newInstance, stored in
 * the arguments bundle and read back in onCreate. The base ReceiptFragment supplies the frame.
 * This class gives it no receipt model, no trace section, the success title from the arguments and
 * its own top-section layout, and onBindExtra fills that section. Rows whose value is null are
 * hidden with their labels, and the SMS note and copy button depend on the channel and action
 * codes. The share text formats the titleResId string with the card number.
 */
package app.card.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.ClassifiedItem;

import app.config.AppConfig;
import app.messages.StringHelper;
import app.ui.DialogUtils;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.Channel;
import com.valvirix.mobilebank.model.enums.PinType;
import com.valvirix.mobilebank.model.enums.PinType2;
import com.valvirix.tosenew.R;

public class OtpActivationReceiptFragment extends ReceiptFragment {

    private String cardNumber;
    /**
     * Kept in the arguments bundle, so each instance has its own, read back in onCreate.
     */
    private int successTitleResId;
    /**
     * Activation code part shown on the receipt and copied to the clipboard by the copy button.
     */
    private String pinPart;
    private String expDate;
    private String traceNumber;
    /**
     * These hold codes, not display text; the Channel, PinType2 and PinType lookups turn them into
     * names.
     */
    private String channelType;
    private String pinType;
    private String actionType;
    /**
     * Kept like successTitleResId. It is the format used by getShareText.
     */
    private int titleResId;

    @Override
    protected ClassifiedItem getReceiptModel() {
        // Returns null; every shown value comes from the arguments through onBindExtra.
        return null;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public int getSuccessTitleResId() {
        return successTitleResId;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_otp_activation_top_section;
    }

    @Override
    protected String getShareText() {
        // The card number goes in undashed as the format argument, so a string with one %s shows
        // the raw number.
        return getString(titleResId, this.cardNumber);
    }

    /**
     * Returns a {@link OtpActivationReceiptFragment} for the given activation result; both title resources are kept in the arguments.
     */
    public static OtpActivationReceiptFragment newInstance(String cardNumber, String pinType, String pinPart, String expDate, String traceNumber, int sucessTitle, int titleFragment, String channelType, String actionType) {
        OtpActivationReceiptFragment fragment = new OtpActivationReceiptFragment();
        Bundle args = new Bundle();
        // Both title resource ids are stored as ints; onCreate reads them back with getInt, which
        // yields 0 for a missing key.
        args.putInt("successTitleResId", sucessTitle);
        args.putInt("titleResId", titleFragment);
        args.putString("cardNumber", cardNumber);
        args.putString("pinType", pinType);
        args.putString("pinPart", pinPart);
        args.putString("expDate", expDate);
        args.putString("traceNumber", traceNumber);
        args.putString("channelType", channelType);
        args.putString("actionType", actionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back every value newInstance stored; strings passed as null come back null, which
        // onBindExtra uses to hide rows.
        this.cardNumber = getArguments().getString("cardNumber");
        this.successTitleResId = getArguments().getInt("successTitleResId");
        this.titleResId = getArguments().getInt("titleResId");
        this.pinType = getArguments().getString("pinType");
        this.pinPart = getArguments().getString("pinPart");
        this.expDate = getArguments().getString("expDate");
        this.traceNumber = getArguments().getString("traceNumber");
        this.channelType = getArguments().getString("channelType");
        this.actionType = getArguments().getString("actionType");
    }


    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View V = super.getView();
        // Nothing is bound if the fragment has no view yet.
        if (V == null)
            return;

        //cardNumber
        TextView textView = V.findViewById(R.id.receipt_card_general_card_number);
        // The card number is shown with dashes inserted for display.
        textView.setText(StringHelper.insertDashes(cardNumber));

        //trace
        textView = (TextView) V.findViewById(R.id.receipt_trace_number);
        // A null trace number hides both the value and its label.
        if (traceNumber==null) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
        } else
            textView.setText(traceNumber);

        // pinType
        textView = (TextView) V.findViewById(R.id.receipt_pintype_number);
        textView.setText(PinType2.getPinTypeByCode(pinType).getName());
        if (pinType==null) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_pintype_label).setVisibility(View.GONE);
        } else
            textView.setText(PinType2.getPinTypeByCode(pinType).getName());

        //channelType
        textView = (TextView) V.findViewById(R.id.receipt_channeltype_number);
        if (channelType==null) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_channeltype_number).setVisibility(View.GONE);
        } else {
            textView.setText(Channel.getPinTypeByCode(channelType).getName());
            // For the SMS channel an extra activation note is shown unless the app setting
            // disables it.
            if (channelType.equals(Channel.SMS_CHANNEL.getCode())) {
                if (!AppConfig.isSmsOtpMessageDisabled()) {
                    TextView smsOtpMessage = V.findViewById(R.id.receipt_card_smsotp_message);
                    smsOtpMessage.setVisibility(View.VISIBLE);
                    smsOtpMessage.setText(R.string.sms_otp_activation_message);
                }
            }
        }

        //pinPart
        textView = (TextView) V.findViewById(R.id.receipt_firstpart_number);
        TextView labelTextView = V.findViewById(R.id.receipt_firstpart_label);
        if (pinPart==null) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_firstpart_label).setVisibility(View.GONE);
        } else {
            // The label switches to activation_code for every channel other than RIMA; for RIMA
            // the layout's own label text stays.
            if (!channelType.equals(Channel.RIMA_CHANNEL.getCode())) {
                labelTextView.setText(R.string.activation_code);
            }
            textView.setText(pinPart);
        }

            //expDate
        textView = (TextView) V.findViewById(R.id.receipt_expiredate_number);
        // An expiry of eight zeros is handled like a missing one and hidden; otherwise
        // formatDateSlashes formats it for display.
        if (expDate == null || expDate.equals("00000000")) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_expiredate_label).setVisibility(View.GONE);
        } else
            textView.setText(StringHelper.formatDateSlashes(expDate));

        //actionType
        textView = (TextView) V.findViewById(R.id.receipt_operation_type_number);
        if (actionType==null) {
            textView.setVisibility(View.GONE);
            V.findViewById(R.id.receipt_operation_type_label).setVisibility(View.GONE);
        } else
            textView.setText(PinType.getPinTypeByCode(actionType).getName());

        Button copyButton = V.findViewById(R.id.btn_copy_activation_code);
        // The copy button is wired only for the ACTIVE_OTP action; for any other action the
        // copyActivation view is hidden.
        if (PinType.getPinTypeByCode(actionType) == PinType.ACTIVE_OTP) {
            String copyActivationMessage;
            if (channelType.equals(Channel.RIMA_CHANNEL.getCode())) {
                copyActivationMessage = getString(R.string.copy_activationCode_rima);
            } else {
                copyActivationMessage = getString(R.string.copy_activationCode);
            }
            // The copy text is rendered from HTML, with different wording for the RIMA channel.
            copyButton.setText(Html.fromHtml(copyActivationMessage));
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The raw pinPart is copied; the success toast is shown even when no clipboard
                    // service is returned.
                    ClipData clip = ClipData.newPlainText("pinPartCopy", pinPart);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    DialogUtils.showLongToast(getString(R.string.pinpart_copy_successful_message));
                }
            });
        } else {
            V.findViewById(R.id.copyActivation).setVisibility(View.GONE);
        }
    }
}
