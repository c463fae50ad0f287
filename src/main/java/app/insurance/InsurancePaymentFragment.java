/*
 * Collects an insurance payment: an insurance code from a spinner, an insurance id, an amount, a
 * payment source from a child selector, and either an SMS code or a PIN from a second child,
 * depending on AppConfig.isSmsCodeAuthEnabled(). onCreateView builds the views and adds the child
 * fragments. The pay button runs prepareSubmission, which validates each part in turn and stores
 * the built TransferRequest in paymentData before sending it for confirmation. In SMS mode a
 * captcha round trip and a resend path serve the OTP child, both using the insurance id as
 * destination. Text from an external keypad arrives through onTextResult and goes to whichever
 * field or child currently owns the input.
 */
package app.insurance;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.KeyValuePair;
import app.model.TransferRequest;
import app.payment.PinDetailFragment;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.tosenew.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Responsible for lay-outing insurance payment and collecting required
 * information.
 */
public class InsurancePaymentFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {
    private Spinner insuranceCodeSpinner;
    private EditText insuranceIdField;
    private EditText amountField;

    private ArrayAdapter<KeyValuePair> insuranceCodeAdapter;

    /**
     * Set only by prepareSubmission after every check passes; a failed attempt leaves the previous
     * value in place.
     */
    private TransferRequest paymentData;

    /**
     * Requests a new captcha from the bank; used when the captcha is refreshed and after a send
     * error.
     */
    private void openSupportScreen() {
        BankActions.requestCaptcha(requireActivity());
    }

    /**
     * Initialise fragment instance
     *
     * @return a new initialised {@code InsurancePaymentFragment} instance
     * @see InsurancePaymentFragment
     */
    public static InsurancePaymentFragment newInstance() {
        InsurancePaymentFragment fragment = new InsurancePaymentFragment();

        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Finds the child added by addFragments under this tag, so it is only found once that
     * transaction has run.
     */
    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Same tag as getPinDetailFragment. addFragments adds only one of the two, chosen by
     * AppConfig.isSmsCodeAuthEnabled(), so calling the other getter throws ClassCastException on the cast.
     */
    private ReceiveSmsCodeFragment getSecurePinFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Any ResourceMessageException from validation is shown as an error and nothing is sent; on
     * success the freshly built paymentData goes to confirmInsurancePayment.
     */
    private void setupPayButton(View rootView) {
        Button payButton = rootView.findViewById(R.id.insurance_pay_btn);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    prepareSubmission();
                    BankActions.confirmInsurancePayment(requireActivity(), paymentData);
                } catch (ResourceMessageException ex) {
                    ex.printStackTrace();
                    showErrorRes(ex.getMessageResId());
                }
            }
        });
    }

    /**
     * @see #setupViews(View)
     */
    private void setupAmountAndId(View rootView) {
        amountField = (EditText) rootView
                .findViewById(R.id.insurance_payment_amount);
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removed while the text is rewritten, because setText would call afterTextChanged
                // again and recurse; it is added back at the end even when parsing fails.
                amountField.removeTextChangedListener(this);

                try {
                    String cleared = s.toString();
                    // Commas from the previous formatting are stripped before parsing, so
                    // "12,3456" becomes "123456" and is shown as "123,456".
                    if (cleared.contains(",")) {
                        cleared = cleared.replaceAll(",", "");
                    }

                    // An empty field, any non-digit text or a value beyond the long range throws
                    // NumberFormatException, caught below, so the text stays as typed.
                    Long longval = Long.parseLong(cleared);
                    // Locale.US fixes the grouping separator to a comma, which is the character
                    // the replace above strips on the next change.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat
                            .getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    amountField.setText(formattedString);
                    // Puts the cursor after the last digit once the whole text has been replaced.
                    amountField.setSelection(amountField.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                amountField.addTextChangedListener(this);
            }

        });

        insuranceIdField = (EditText) rootView
                .findViewById(R.id.insurance_id);
    }

    /**
     * Initialise insurance code type spinner
     *
     * @param rootView Root {@code View} to search for views
     * @see Spinner
     */
    private void setupInsuranceCodes(View rootView) {
        // The spinner shows whatever the insurance store returns; if that list is empty,
        // getSelectedItem is null and validateInputs reports a missing code.
        List<KeyValuePair> branches = ServiceLocator.getInsuranceStore().getAll();

        insuranceCodeSpinner = (Spinner) rootView
                .findViewById(R.id.insurance_code_list);
        insuranceCodeAdapter = new ArrayAdapter<KeyValuePair>(requireActivity(),
                R.layout.layout_simple_spinner_dropdown_item, branches);
        insuranceCodeAdapter.setDropDownViewResource(R.layout.layout_simple_spinner_dropdown_item);
        insuranceCodeSpinner.setAdapter(insuranceCodeAdapter);
    }

    /**
     * Calls methods to initialise and set up views
     *
     * @param rootView Root {@code View} to search for views
     */
    private void setupViews(View rootView) {
        setupAmountAndId(rootView);
        setupInsuranceCodes(rootView);
        // Children are added while the view is built, before the pay button or keypad can reach
        // them.
        addFragments(rootView);
        setupPayButton(rootView);
    }

    private void addFragments(View rootView) {
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        PinDetailFragment pinDetailFragment;

        SourceSelectorFragment sourceSelectorFragment = SourceSelectorFragment.forAccount();

        ReceiveSmsCodeFragment receiveSmsCodeFragment;

        // Exactly one of the two input children is added, both under "pinDetailFragmentTag", so
        // callers must pick getSecurePinFragment or getPinDetailFragment by the same flag.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            receiveSmsCodeFragment = ReceiveSmsCodeFragment.newInstance();

            receiveSmsCodeFragment.setListener(this);

            transaction.add(R.id.insurance_payment_pin_detail_fragment, receiveSmsCodeFragment,
                    "pinDetailFragmentTag");

        } else {
            pinDetailFragment = PinDetailFragment
                    .newInstance(HarimOtpService.HARIM_OTP_NOCARDPIN2_SERVICE);

            transaction.add(R.id.insurance_payment_pin_detail_fragment, pinDetailFragment,
                    "pinDetailFragmentTag");

            // Only in PIN mode is the source selector given the PIN child as its listener; in SMS
            // mode no listener is set here.
            sourceSelectorFragment.setListener(pinDetailFragment);
        }
        transaction.add(
                R.id.insurance_payment_source_fragment,
                sourceSelectorFragment, "paymentSourceFragmentTag");
        // commit() schedules the transaction, so the children cannot be found by tag until the
        // fragment manager executes it.
        transaction.commit();
    }

    private TransferRequest buildPaymentData(SourceSelectorFragment sourceSelectorFragment,
                                             PinDetailFragment pinDetailFragment,
                                             ReceiveSmsCodeFragment receiveSmsCodeFragment) {
        // Fields carry these values: description holds the received SMS code or the PIN, amount
        // holds the amount with commas removed, date holds the insurance id, and channel holds the
        // selected insurance code pair. For example an amount field showing "1,250,000" is stored
        // as "1250000".
        TransferRequest paymentData = new TransferRequest();
        // The selected source is cast to Account; the selector was created by
        // SourceSelectorFragment.forAccount().
        paymentData.setAccount((Account) sourceSelectorFragment.getSelectedSource());

        if (AppConfig.isSmsCodeAuthEnabled()) {
            paymentData.setDescription(receiveSmsCodeFragment.getReceivedCode());
        } else {
            String pin = pinDetailFragment.getAccountPin();
            paymentData.setDescription(pin);
        }

        paymentData.setAmount(StringHelper.removeCommas(amountField.getText()
                .toString()));
        paymentData.setDate(insuranceIdField.getText().toString());
        paymentData.setChannel(insuranceCodeAdapter.getItem(insuranceCodeSpinner
                .getSelectedItemPosition()));
        return paymentData;
    }

    private void validateInputs() throws ResourceMessageException {
        // Checks stop at the first failure, in the order code, id, amount; only emptiness is
        // checked, so "0" passes as an amount. The missing-code message differs when
        // AppState.isSmsMode() is true.
        if (insuranceCodeSpinner.getSelectedItem() == null) {
            if (AppState.isSmsMode()) {
                throw new ResourceMessageException(
                        R.string.insurance_payment_empty_insurance_code_sms_error_message);
            } else {
                throw new ResourceMessageException(
                        R.string.insurance_payment_empty_insurance_code_error_message);
            }
        } else if (insuranceIdField.getText().length() == 0) {
            throw new ResourceMessageException(
                    R.string.insurance_payment_empty_insurance_id_error_message);
        } else if (amountField.getText().length() == 0) {
            throw new ResourceMessageException(
                    R.string.empty_amount_error_message);
        }
    }

    @Override
    public void onRefreshCaptcha(DialogFragment captchaDialogFragment) {
        // A refresh requests a new captcha and closes the current dialog.
        openSupportScreen();
        captchaDialogFragment.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment captchaDialogFragment) {
        // Reads the typed captcha from the dialog and asks the bank to verify it for service type
        // IPO with the insurance id as destination; the dialog is not dismissed here.
        EditText captchaText = captchaDialogFragment.getDialog().findViewById(R.id.captcha_text);
        String captchaWord = captchaText.getText().toString();
        FinancialSmsOtpParam financialSmsOtpParam = new FinancialSmsOtpParam();
        financialSmsOtpParam.setCaptcha(captchaWord);
        financialSmsOtpParam.setServiceType(ServiceType.IPO);
        financialSmsOtpParam.setDestination(insuranceIdField.getText().toString());
        BankActions.verifyFinancialSmsOtp(requireActivity(), financialSmsOtpParam);
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_insurance_payment;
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
        return true;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);

        TextView targetTextView;

        // Routing order: a focused insurance id field wins; otherwise the payment source child
        // gets the text first, and appendDigit returning true means it took it; then a focused
        // amount field; else the text goes to the SMS or PIN child. Text appended to the amount
        // passes through the formatting watcher, so "1,234" plus "5" shows as "12,345".
        if (insuranceIdField.hasFocus()) {
            targetTextView = insuranceIdField;
            targetTextView.setText(targetTextView.getText() + text);
        } else {
            if (getPaymentSourceFragment().appendDigit(text)) {
                return;
            } else if (amountField.hasFocus()) {
                targetTextView = amountField;
                targetTextView.setText(targetTextView.getText() + text);
            } else {
                if (AppConfig.isSmsCodeAuthEnabled()) {
                    getSecurePinFragment().appendCode(text);
                } else {
                    getPinDetailFragment().appendToFocusedField(text);
                }
            }
        }
    }

    /**
     * Decodes the image bytes into a bitmap and shows it in a captcha dialog on the parent
     * fragment manager under the tag "captchaDialog".
     */
    public void showCaptcha(byte[] image) {
        CaptchaDialogFragment.newInstance(BitmapFactory.decodeByteArray(image, 0, image.length)
                , "insurancePaymentFragment", null).show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_insurance_payment, parent, false);

        setupViews(rootView);

        return rootView;
    }

    @Override
    public void requestResend() {
        // Same request shape as onSendCaptcha but with no captcha word, asking again for the OTP
        // for the entered insurance id.
        FinancialSmsOtpParam financialSmsOtpParam = new FinancialSmsOtpParam();
        financialSmsOtpParam.setServiceType(ServiceType.IPO);
        financialSmsOtpParam.setDestination(insuranceIdField.getText().toString());
        BankActions.requestFinancialSmsOtp(requireActivity(), financialSmsOtpParam);
    }

    @Override
    public void onSendError(DialogFragment captchaDialogFragment, ResourceMessageException e) {
        // After a failed send, the user gets a dialog whose action requests a fresh captcha.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSupportScreen();
            }
        });
    }

    /**
     * Valid only in SMS mode; in PIN mode the cast in getSecurePinFragment throws.
     */
    public void showSecurePin() {
        ReceiveSmsCodeFragment receiveSmsCodeFragment = getSecurePinFragment();
        receiveSmsCodeFragment.resendCode();
    }

    public void clearSecurePin() {
        ReceiveSmsCodeFragment fragment = getSecurePinFragment();
        fragment.onCodeSent();
    }

    public void prepareSubmission() throws ResourceMessageException {
        SourceSelectorFragment sourceSelectorFragment = getPaymentSourceFragment();

        PinDetailFragment pinDetailFragment = null;
        ReceiveSmsCodeFragment receiveSmsCodeFragment = null;

        ReceiveSmsCodeFragment fragment;

        // The source is validated first, then the SMS code or PIN, then the form fields; the first
        // ResourceMessageException stops the rest and leaves paymentData unchanged. Only the child
        // for the current mode is looked up, so the other argument passed to buildPaymentData
        // stays null.
        sourceSelectorFragment.validateSource();
        if (AppConfig.isSmsCodeAuthEnabled()) {
            receiveSmsCodeFragment = getSecurePinFragment();
            fragment = receiveSmsCodeFragment;
            fragment.submitCode();
        } else {
            pinDetailFragment = getPinDetailFragment();
            pinDetailFragment.validatePin();
        }

        validateInputs();
        paymentData = buildPaymentData(sourceSelectorFragment, pinDetailFragment, receiveSmsCodeFragment);
    }
}
