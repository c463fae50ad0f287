/*
 * Collects the details of a payment request and passes them on to either a QR code screen or an
 * NFC screen. The details are a destination, an amount, an optional settlement id, a mobile number
 * and, when enabled, a babat code and description. A child PaymentDestinationFragment, added under
 * paymentDestinationFragmentTag, supplies the destination number, type and currency, and can claim
 * keypad digits. Both buttons run validateInputs before building the next fragment, and each
 * passes on the encryption key and vector read from this fragment's arguments. Keypad input is
 * routed by focus flags kept in onFocusChange.
 */
package app.paymentrequest;

import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;

import app.model.Attachment;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.paymentrequest.PaymentRequestActivity;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;
import app.lanridex.PaymentDestinationFragment;
import app.transfer.ui.TransferDescriptionAdapter;
import app.transfer.ResourceMessageException;
import app.messages.AppState;
import app.config.AppConfig;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the focus listener for the amount, settlement, mobile and babat description fields, so
 * the keypad routing flags follow focus.
 */
public class PaymentRequestDetailsFragment extends BaseFragment implements View.OnFocusChangeListener{
    private EditTextTransferAmount amountField;
    private EditText settlementIdField;
    private EditText mobileNumberField;
    private ImageView mobileContactIcon;
    /**
     * Copied from the arguments in onCreateView only when the key is present; otherwise both stay
     * null and are passed on as null.
     */
    private String encryptionKey;
    private String encryptionVector;
    /**
     * Set by onFocusChange and reported through handlesTextResult and handlesOtherResult.
     */
    private boolean otherFieldFocused = false;
    private Spinner babatSpinner;
    private EditText babatDescField;
    private boolean babatDescFocused = false;
    private TransferDescriptionAdapter babatAdapter;

    /**
     * Falls back to the bundled contact icon when the contact has no image.
     */
    private void showContactImage(Bitmap contactImage) {
        if (contactImage != null) {
            mobileContactIcon.setImageBitmap(contactImage);
        } else {
            showDefaultContactImage();
        }
    }

    private void showDefaultContactImage() {
        mobileContactIcon.setImageResource(R.drawable.contact_icon);
    }

    /**
     * Strips separators to leave bare digits, so "1,250.50" becomes "125050"; the decimal point is
     * removed too, so "12.5" and "125" give the same string.
     */
    private String getAmountDigits() {
        return amountField.getText().toString().replace(",", "").replace(".", "");
    }

    public static PaymentRequestDetailsFragment newInstance(String encryptionKey, String encryptionVector) {
        PaymentRequestDetailsFragment fragment = new PaymentRequestDetailsFragment();
        Bundle args = new Bundle();
        args.putString("paymentRequestEncryptionKey", encryptionKey);
        args.putString("paymentRequestEncryptionVector", encryptionVector);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Relies on the child fragment added in addDestinationFragment; the currency follows the
     * destination the user picked.
     */
    private Currency getAmountCurrency() {
        PaymentDestinationFragment paymentDestinationFragment = (PaymentDestinationFragment) findChildFragment("paymentDestinationFragmentTag");
        return paymentDestinationFragment.getCurrency();
    }

    private PaymentDestinationFragment getDestinationFragment() {
        return (PaymentDestinationFragment) findChildFragment("paymentDestinationFragmentTag");
    }

    private String getDestinationNumber() {
        PaymentDestinationFragment destinationFragment = getDestinationFragment();
        return destinationFragment.getDestinationNumber();
    }

    /**
     * Maps the destination type to a one-letter code: ACCOUNT gives "A", CARD gives "C", IBAN
     * gives "S", and any other type falls back to "A".
     */
    private String getDestinationTypeCode() {
        String destinationType = "A";
        PaymentDestinationFragment destinationFragment = getDestinationFragment();
        if (destinationFragment.getDestinationType().equals(PaymentDestinationType.ACCOUNT))
            destinationType = "A";
        else if (destinationFragment.getDestinationType().equals(PaymentDestinationType.CARD))
            destinationType = "C";
        else if (destinationFragment.getDestinationType().equals(PaymentDestinationType.IBAN))
            destinationType = "S";
        return destinationType;
    }

    /**
     * When the babat feature is off, the whole babat section is hidden and babatSpinner and
     * babatDescField stay null.
     */
    private void setupBabat(View view) {
        if(AppConfig.isLoanAndRequestBabatEnabled())
        {
            babatSpinner = view.findViewById(R.id.babat_list);
            babatDescField = view.findViewById(R.id.babat_desc);
            babatDescField.setOnFocusChangeListener(this);
            loadBabatOptions(view);
        }
        else
            view.findViewById(R.id.babat_layout).setVisibility(View.GONE);
    }

    private void loadBabatOptions(View view) {
        // With no descriptions loaded, the spinner gets no adapter, so getSelectedItem returns
        // null; both sending methods check for this.
        if (AppState.getRepository().getDescriptions() != null && AppState.getRepository().getDescriptions().size() > 0) {
            ArrayList<TransferDescriptionResponse> options = new ArrayList<TransferDescriptionResponse>();
            // A placeholder with an empty code sits at index 0, so leaving the spinner unchanged
            // sends an empty babat code.
            options.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
            options.addAll(AppState.getRepository().getDescriptions());
            babatAdapter = new TransferDescriptionAdapter(requireActivity(), options);
            babatSpinner.setAdapter(babatAdapter);
        }
    }

    private void setupButtons(View view) {
        Button qrViewBtn = view.findViewById(R.id.payment_request_detail_qr_btn);
        qrViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Validation errors are shown from their message resource and stop the QR
                    // screen from opening.
                    validateInputs();
                    showQrCode();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
        Button nfcViewBtn = view.findViewById(R.id.payment_request_detail_nfc_btn);
        nfcViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // As with the QR button, a failed check or a missing or disabled NFC setting
                    // shows its message and opens nothing.
                    validateInputs();
                    shareViaNfc();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

    }

    private void setupAmountFields(View view) {
        amountField = view.findViewById(R.id.payment_request_detail_amount);
        amountField.setOnFocusChangeListener(this);
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while rewriting the text; otherwise setText would
                // fire afterTextChanged again and loop. It is added back at the end even when
                // parsing fails.
                PaymentRequestDetailsFragment.this.amountField.removeTextChangedListener(this);
                try {
                    String str = s.toString();
                    if (str.contains(","))
                        str = str.replaceAll(",", "");

                    boolean isDecimalAmount = false;
                    String dotPart = "";
                    // Only the integer part is grouped, and the text after the first dot is kept
                    // as typed. A trailing dot keeps dotPart empty but keeps the dot, so "1234."
                    // shows as "1,234." while the user goes on typing.
                    if (str.contains(".")) {
                        if (!str.endsWith("."))
                            dotPart = str.substring(str.indexOf('.') + 1);
                        isDecimalAmount = true;
                        str = str.substring(0, str.indexOf('.'));
                    }
                    // An empty integer part, as after deleting everything or typing only ".",
                    // throws NumberFormatException, as do more digits than a long can hold; the
                    // exception is caught and the text stays as typed.
                    Long value = Long.parseLong(str);
                    // Locale.US fixes the grouping separator as a comma whatever the device
                    // locale, matching the commas stripped above; for example "1234567.8" becomes
                    // "1,234,567.8".
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(value);

                    if (isDecimalAmount) {
                        formattedString += "." + dotPart;
                    }
                    PaymentRequestDetailsFragment.this.amountField.setText(formattedString);
                    // The cursor is moved to the end because setText resets it.
                    PaymentRequestDetailsFragment.this.amountField.setSelection(PaymentRequestDetailsFragment.this.amountField.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                PaymentRequestDetailsFragment.this.amountField.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        settlementIdField = view.findViewById(R.id.payment_request_detail_settlement_id);
        settlementIdField.setOnFocusChangeListener(this);
        mobileNumberField = view.findViewById(R.id.payment_request_detail_mobile_no);
        mobileNumberField.setOnFocusChangeListener(this);

        mobileContactIcon = view.findViewById(R.id.payment_request_detail_mobile_no_img);
        // Tapping the contact icon calls checkPermissions on the host, which must be a
        // PaymentRequestActivity.
        mobileContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            ((PaymentRequestActivity) requireActivity()).checkPermissions();
            }
        });
    }

    private void setupViews(View view) {
        // The destination fragment is added first, because the button handlers and keypad routing
        // look it up by tag.
        addDestinationFragment(view);
        setupAmountFields(view);
        setupBabat(view);
        setupButtons(view);
    }

    private void addDestinationFragment(View view) {
        // Uses the child fragment manager, so the destination fragment lives inside this fragment.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        PaymentDestinationFragment paymentDestinationFragment = PaymentDestinationFragment.newInstance(R.string.payment_destination);
        fragmentTransaction.add(R.id.payment_request_detail_payment_source_fragment, paymentDestinationFragment, "paymentDestinationFragmentTag");
        fragmentTransaction.commit();
    }

    private void shareViaNfc() throws ResourceMessageException {
        // Checks that NFC hardware exists and that Beam is enabled before building anything; each
        // failure throws a message resource for the button handler to show.
        if(NfcAdapter.getDefaultAdapter(requireActivity()) ==null ) {
            throw new ResourceMessageException(R.string.payment_request_nfc_not_available_error_message);
        }
        if(!NfcAdapter.getDefaultAdapter(requireActivity()).isNdefPushEnabled()) {
            throw new ResourceMessageException(R.string.payment_request_nfc_android_beam_off_error_message);
        }

        String destinationNumber = getDestinationNumber();
        String destinationTypeCode = getDestinationTypeCode();
        // These stay null when babat is off, while showQrCode uses empty strings in the same case.
        String babatCode = null;
        String babatDesc = null;
        if (AppConfig.isLoanAndRequestBabatEnabled()) {
            if(babatSpinner!= null && babatSpinner.getSelectedItem()!=null)
                babatCode = ((TransferDescriptionResponse) babatSpinner.getSelectedItem()).getCode();
            babatDesc = babatDescField.getText().toString();
        }
        // The amount is sent as bare digits from getAmountDigits, not as the grouped text shown in
        // the field.
        PaymentRequestNfcFragment paymentRequestFragment = PaymentRequestNfcFragment.newInstance(destinationNumber,
                destinationTypeCode, getAmountDigits(), settlementIdField.getText().toString(), mobileNumberField.getText().toString(),
                encryptionKey, encryptionVector, babatCode, babatDesc);
        ((ToolbarActivity) requireActivity()).addMasterFragment(paymentRequestFragment, "paymentRequestNFCFragment");
    }

    private void showQrCode() {
        String destinationNumber = getDestinationNumber();
        String destinationTypeCode = getDestinationTypeCode();
        // The defaults here are empty strings, so the QR screen never receives null babat values.
        String babatCode = "";
        String babatDesc = "";
        if (AppConfig.isLoanAndRequestBabatEnabled()) {
            if(babatSpinner!= null && babatSpinner.getSelectedItem()!=null)
                babatCode = ((TransferDescriptionResponse) babatSpinner.getSelectedItem()).getCode();
            babatDesc = babatDescField.getText().toString();
        }
        // The new screen is added as a master fragment on the ToolbarActivity host under its own
        // tag.
        PaymentRequestFragment paymentRequestFragment = PaymentRequestFragment.newInstance(destinationNumber,
                destinationTypeCode, getAmountDigits(), settlementIdField.getText().toString(), mobileNumberField.getText().toString(),
                encryptionKey, encryptionVector, babatCode, babatDesc);
        ((ToolbarActivity) requireActivity()).addMasterFragment(paymentRequestFragment, "paymentRequestQRCodeFragment");
    }

    /**
     * Fills the mobile field with the attachment's getMimeType value and shows its image, or the
     * default icon if there is none.
     */
    public void applyContact(Attachment contactAttachment) {
        mobileNumberField.setText(contactAttachment.getMimeType());
        showContactImage(contactAttachment.getImage());
    }

    public void validateInputs() throws ResourceMessageException {
        // Checks run in this order and stop at the first failure: destination, amount, the IRR
        // leading-zero rule, currency format, then mobile number.
        PaymentDestinationFragment paymentDestinationFragment = (PaymentDestinationFragment) findChildFragment("paymentDestinationFragmentTag");
        paymentDestinationFragment.validateDestination();
        InputValidator.validateAmount(getAmountDigits(), false);
        // The currency-dependent checks are skipped when the amount is empty.
        if (!TextUtils.isEmpty(getAmountDigits())) {
            Currency currency = getAmountCurrency();
            // For IRR a leading zero is rejected, so "0500" fails while "500" passes.
            if (currency.equals(Currency.IRR) && getAmountDigits().startsWith("0")) {
                throw new ResourceMessageException(R.string.amount_value_error_message);
            }
            // The grouped text from the field, not the bare digits, is checked against the
            // currency format.
            InputValidator.validateCurrencyAmountFormat(amountField.getText().toString(), currency);
        }
        InputValidator.validateMobileNumber(mobileNumberField.getText().toString(), false);
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_payment_request_details;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return otherFieldFocused;
    }

    @Override
    public boolean handlesOtherResult() {
        return babatDescFocused;
    }

    /**
     * The destination fragment gets first claim on each result through appendDigit. If it
     * declines, the text is appended to whichever of the amount, settlement or mobile fields has
     * focus, and if none has focus the result is dropped.
     */
    @Override
    public void onTextResult(String resultValue) {
        super.onTextResult(resultValue);
        if (!TextUtils.isEmpty(resultValue)) {
            PaymentDestinationFragment paymentDestinationFragment = getDestinationFragment();
            if (paymentDestinationFragment.appendDigit(resultValue)) {
                // destination fragment will consume the input and deal with it
            } else if (amountField.hasFocus()) {
                // Appending through setText fires the amount watcher, so grouping is applied again
                // after each keypad digit.
                amountField.setText(amountField.getText() + resultValue);
            } else if (settlementIdField.hasFocus()) {
                settlementIdField.setText(settlementIdField.getText() + resultValue);
            } else if (mobileNumberField.hasFocus()) {
                mobileNumberField.setText(mobileNumberField.getText() + resultValue);
            }
        }
    }

    @Override
    public void onOtherResult(String resultValue) {
        super.onOtherResult(resultValue);
        // Other results arrive only while babatDescFocused is set, and that flag is set only by
        // focus on babat_desc, which exists only when the babat section is set up.
        if (!TextUtils.isEmpty(resultValue) && babatDescField.hasFocus()) {
            babatDescField.setText(babatDescField.getText() + resultValue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_request_details,
                container, false);

        // Only the key's presence is checked; the vector is copied along with it and may still be
        // null.
        if (getArguments().getString(
                "paymentRequestEncryptionKey") != null) {
            encryptionKey = getArguments().getString(
                    "paymentRequestEncryptionKey");
            encryptionVector = getArguments()
                    .getString("paymentRequestEncryptionVector");
        }

        setupViews(view);
        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This runs on both gaining and losing focus, so the last field to report a change decides
        // the flags. Any listened field other than babat_desc, or babat_desc losing focus, routes
        // text results here.
        if (v.getId() != R.id.babat_desc || !hasFocus) {
            otherFieldFocused = true;
            babatDescFocused = false;
        } else {
            otherFieldFocused = false;
            babatDescFocused = true;
        }
    }
}
