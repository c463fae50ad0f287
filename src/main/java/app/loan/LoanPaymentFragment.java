/*
 * Builds and sends a loan payment. initViews fills amounts and row visibility from a
 * CustomerDetails in the arguments, choosing among three cases by isVerified and isActive.
 * setupFragments adds a source selector plus one of two PIN children, depending on
 * AppConfig.isSmsCodeAuthEnabled(). Pressing pay runs prepareRequest, which validates the children
 * and builds a UserProfile into paymentRequest, then either sends it or first asks for
 * confirmation. The SMS-code path adds captcha and OTP callbacks, and onTextResult routes typed
 * digits to the selector, the amount field or the active PIN child.
 */
package app.loan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.Account;
import app.model.CustomerDetails;
import app.model.UserProfile;

import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferDescriptionAdapter;
import app.payment.PinDetailFragment;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.bank.dispatch.BankActions;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import ui.paymentsource.SourceSelectorFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LoanPaymentFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    /**
     * Holds the last request built by prepareRequest. It is null until pay is pressed, and the
     * confirmation dialog's callback sends whatever it holds then.
     */
    private UserProfile paymentRequest;
    private EditText amountField;
    private CustomerDetails loanDetails;

    /**
     * These are assigned only when AppConfig.isBabatEnabled() is true; otherwise they stay null
     * and the whole section is hidden.
     */
    private Spinner babatSpinner;
    private TextView babatDescription;
    private TransferDescriptionAdapter babatAdapter;

    public static LoanPaymentFragment newInstance(CustomerDetails loanDetails) {
        LoanPaymentFragment fragment = new LoanPaymentFragment();
        Bundle args = new Bundle();
        args.putSerializable("loanDetailsData", loanDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_loan_payment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_payment, container,
                false);
        initViews(view);
        return view;
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Uses the same tag as getPinDetailFragment. The cast holds only when SMS-code auth is
     * enabled, because that is the only case in which a ReceiveSmsCodeFragment is added under this
     * tag.
     */
    private ReceiveSmsCodeFragment getPinDetailCardFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    private void initBabatSection(View view) {
        if (AppConfig.isBabatEnabled()) {
            babatSpinner = view.findViewById(R.id.babat_list);
            babatDescription = view.findViewById(R.id.babat_desc);
            setupBabatAdapter(view);
        } else {
            view.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    /**
     * In SMS mode the adapter is created without a list. Otherwise it is filled from the
     * repository's descriptions with a placeholder first. When the repository has no descriptions,
     * no adapter is set and the spinner stays empty.
     */
    private void setupBabatAdapter(View view) {
        if (AppState.isSmsMode()) {
            //Fill spinner with content
            babatAdapter = new TransferDescriptionAdapter(requireActivity());
            babatSpinner.setAdapter(babatAdapter);
        } else {
            if (AppState.getRepository().getDescriptions() != null && AppState.getRepository().getDescriptions().size() > 0) {
                ArrayList<TransferDescriptionResponse> babatList = new ArrayList<>();
                // The placeholder sits at position 0, ahead of every repository item.
                babatList.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
                babatList.addAll(AppState.getRepository().getDescriptions());

                //Fill spinner with content
                babatAdapter = new TransferDescriptionAdapter(requireActivity(), babatList);
                babatSpinner.setAdapter(babatAdapter);
            }
        }
    }


    private void initViews(View view) {

        initBabatSection(view);

        amountField = view.findViewById(R.id.loan_payment_payable_amount);
        amountField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher detaches itself before calling setText, so its own rewrite does not
                // fire afterTextChanged again. It reattaches at the end on both the success path
                // and the parse-failure path.
                amountField.removeTextChangedListener(this);

                try {
                    String originalString = editable.toString();

                    Long longval;
                    // Example: when the field reads "12,3456", the commas are stripped to give
                    // 123456. That is formatted as "123,456", and the cursor moves to the end.
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Empty text, non-digit characters or a value beyond the long range throw
                    // NumberFormatException. The exception is caught, so the text stays as typed.
                    longval = Long.parseLong(originalString);

                    // Locale.US fixes the grouping separator to a comma, matching the comma
                    // stripping above and StringHelper.removeCommas when the request is built.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(longval);

                    amountField.setText(formattedString);
                    amountField.setSelection(amountField.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                amountField.addTextChangedListener(this);
            }

        });
        final TextView loanNumberView = view.findViewById(R.id.loan_payment_loan_number);
        final TextView installmentAmountView = view.findViewById(R.id.loan_payment_installment_amount);
        final RelativeLayout installmentAmountLayout = view.findViewById(R.id.loan_payment_installment_amount_layout);
        final TextView remainedDebtAmountView = view.findViewById(R.id.loan_payment_remained_debt_amount);
        final TextView remainedDebtLabelView = view.findViewById(R.id.loan_payment_remained_debt_label);
        final RelativeLayout remainedDebtAmountLayout = view.findViewById(R.id.loan_payment_remained_debt_amount_layout);
        final TextView totalDebtAmountView = view.findViewById(R.id.loan_payment_total_debt_amount);
        final TextView totalDebtAmountLabelView = view.findViewById(R.id.loan_payment_total_debt_amount_label);
        TextView takhfifView = view.findViewById(R.id.takhfif_loan);
        final RelativeLayout totalDebtAmountLayout = view.findViewById(R.id.loan_payment_total_debt_amount_layout);

        if (getArguments() != null) {
            loanDetails = (CustomerDetails) getArguments().getSerializable("loanDetailsData");

            loanNumberView.setText(loanDetails != null ? loanDetails.getRequestId() : null);


            // There are three cases. A verified loan fixes the amount to the bank-code value,
            // locks the field and shows only the total row. An active loan prefills the
            // branch-name value and shows only the remaining-debt row. Any other loan shows
            // remaining debt, installment and total.
            if (loanDetails.isVerified()) { //Annual Fee

                amountField.setText(loanDetails.getBankCode());
                amountField.setEnabled(false);

                installmentAmountLayout.setVisibility(View.GONE);
                remainedDebtAmountLayout.setVisibility(View.GONE);

                totalDebtAmountView.setText(StringHelper.formatWithGrouping(loanDetails.getBankCode()));
                totalDebtAmountLabelView.setText(R.string.loan_details_annual_fee);

            } else if (loanDetails.isActive()) {

                amountField.setText(loanDetails.getBranchName());
                remainedDebtAmountView.setText(StringHelper.formatWithGrouping(loanDetails.getBranchName()));
                remainedDebtLabelView.setText(R.string.loan_details_current_step_remained_debt_amount);

                installmentAmountLayout.setVisibility(View.GONE);

                totalDebtAmountLayout.setVisibility(View.GONE);

            } else {

                amountField.setText(loanDetails.getBranchName());
                remainedDebtAmountView.setText(StringHelper.formatWithGrouping(loanDetails.getBranchName()));
                remainedDebtLabelView.setText(R.string.loan_details_remained_debt_and_fine_amount);

                installmentAmountLayout.setVisibility(View.VISIBLE);
                installmentAmountView.setText(StringHelper.formatWithGrouping(loanDetails.getCustomerName()));

                totalDebtAmountLayout.setVisibility(View.VISIBLE);
                totalDebtAmountView.setText(StringHelper.formatWithGrouping(loanDetails.getBankCode()));

            }

            // A null occupation or the value "-1" hides the takhfif row; any other value is shown
            // as it is.
            if (loanDetails.getOccupation() != null && !loanDetails.getOccupation().equalsIgnoreCase("-1")) {
                takhfifView.setText(loanDetails.getOccupation());
            } else {
                view.findViewById(R.id.takhfif_layout).setVisibility(View.GONE);
            }

        }

        setupFragments();


        Button btn = view.findViewById(R.id.loan_pay_btn);
        btn.setOnClickListener(this::onPayClicked);
    }

    private void setupFragments() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        SourceSelectorFragment sourceSelectorFragment = SourceSelectorFragment.forAccountDefault();
        // The loan limit is switched on only when supported; otherwise the selector keeps its
        // default setting.
        if (AppConfig.isLoanLimitSupported()) {
            sourceSelectorFragment.setLoanLimitEnabled(true);
        }

        // Only one of the two PIN fragments is ever added, and both go under
        // "pinDetailFragmentTag". Code that casts that tag must branch on AppConfig.isSmsCodeAuthEnabled() the
        // same way, or the cast fails.
        Fragment pinDetailFragment;
        if (AppConfig.isSmsCodeAuthEnabled()) {
            ReceiveSmsCodeFragment qrPinDetailfragment = ReceiveSmsCodeFragment.newInstance();
            // In SMS-code mode this fragment is the code fragment's SmsCodeListener, and the
            // source selector gets no listener.
            qrPinDetailfragment.setListener(this);
            pinDetailFragment = qrPinDetailfragment;
        } else {
            PinDetailFragment qrPinDetailfragment = PinDetailFragment.newInstance(HarimOtpService.HARIM_OTP_NOCARDPIN2_SERVICE);
            pinDetailFragment = qrPinDetailfragment;
            // In PIN mode the PIN fragment listens to the source selector, as in
            // LoanDetailsFragment2.
            sourceSelectorFragment.setListener(qrPinDetailfragment);
        }


        // The tags used here are the ones the getters above look up. The add calls sit in one
        // transaction, committed once below.
        fragmentTransaction.add(
                R.id.payment_pin_detail_fragment, pinDetailFragment,
                "pinDetailFragmentTag");

        fragmentTransaction.add(
                R.id.loan_payment_source_fragment, sourceSelectorFragment,
                "paymentSourceFragmentTag");

        fragmentTransaction.commit();
    }

    /**
     * Takes a View so it can serve as the dialog's click callback. It sends the paymentRequest
     * that was built before the dialog appeared.
     */
    private void submitLoanPayment(View view) {
        BankActions.sendLoanPayment(requireActivity(), paymentRequest);
    }

    private void onPayClicked(View view) {

        try {
            prepareRequest();
            // Confirmation is asked only when detailed loan payment is enabled, the loan is
            // neither verified nor active, and the entered amount exceeds the branch-name value.
            // Example: with a branch-name value of 3000000, an amount of 5000000 shows the dialog
            // and sends only from its action, while 3000000 sends at once.
            if (AppConfig.isDetailedLoanPaymentEnabled() && !loanDetails.isActive() && !loanDetails.isVerified() && Long.parseLong(paymentRequest.getPhone()) > Long.parseLong(loanDetails.getBranchName())) {
                showActionDialog(getString(R.string.attention), getString(R.string.check_delayed_installment_message),
                        this::submitLoanPayment);
            } else {
                BankActions.sendLoanPayment(requireActivity(), paymentRequest);
            }
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    /**
     * Which of the two PIN fragments is used follows AppConfig.isSmsCodeAuthEnabled(). The other one is passed
     * as null by prepareRequest.
     */
    private UserProfile buildPaymentRequest(SourceSelectorFragment sourceSelectorFragment, PinDetailFragment pinDetailFragment, ReceiveSmsCodeFragment pinDetailCardFragment) {
        // The email field carries a module value. A verified loan gets the fixed marker that
        // LoanReceiptFragment compares to detect an annual fee. An active loan gets the
        // branch-name value without commas. Any other loan gets the bank code without commas, or
        // "0" when that is empty. Example: a bank code of "1,200,000" becomes "1200000".
        UserProfile req = new UserProfile();
        req.setLocked(loanDetails.isBlocked());
        req.setUserId(loanDetails.getRequestId());
        String module;
        if (loanDetails.isVerified()) {
            module = "999999999"; // for loan annual fee
        } else if (loanDetails.isActive()) {
            module = StringHelper.removeCommas(loanDetails.getBranchName());
        } else {
            module = StringHelper.removeCommas(loanDetails.getBankCode());
            if (TextUtils.isEmpty(module)) {
                module = "0";
            }
        }
        req.setEmail(module);

        if (AppConfig.isBabatEnabled()) {
            // The selected item, when there is one, is a TransferDescriptionResponse; the
            // placeholder and a spinner without items yield an empty code.
            Object selectedBabat = babatSpinner.getSelectedItem();
            req.setNickname(selectedBabat != null ? ((TransferDescriptionResponse) selectedBabat).getCode() : "");
            req.setSecret(babatDescription.getText().toString());
        }

        // The amount is stored without commas in the phone field, the selected source account's
        // name in username, and the PIN or received SMS code in mobile.
        req.setPhone(StringHelper.removeCommas(amountField.getText().toString()));
        req.setUsername(((Account) sourceSelectorFragment.getSelectedSource()).getName());
        String pin;
        // The PIN fragment used here follows the same flag that decided which PIN fragment
        // prepareRequest passed in as non-null.
        if (AppConfig.isSmsCodeAuthEnabled())
            pin = pinDetailCardFragment.getReceivedCode();
        else
            pin = pinDetailFragment.getAccountPin();
        req.setMobile(pin);
        return req;
    }

    private void startCaptcha() {
        BankActions.requestCaptcha(requireActivity());
    }

    /**
     * Asks for a fresh captcha and dismisses the dialog that shows the old one.
     */
    @Override
    public void onRefreshCaptcha(DialogFragment dialogFragment) {
        startCaptcha();
        dialogFragment.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialogFragment) {
        // getDialog() must be non-null, so this works only while the dialog is showing. The OTP
        // parameters use service IL1, the loan's request id as destination and its city as the
        // destination name. The amount is sent as displayed, with grouping commas, together with
        // the selected account's name.
        String captcha = ((EditText) dialogFragment.getDialog()
                .findViewById(R.id.captcha_text)).getText().toString();

        FinancialSmsOtpParam otpRequest = new FinancialSmsOtpParam();
        otpRequest.setCaptcha(captcha);
        otpRequest.setServiceType(ServiceType.IL1);
        otpRequest.setDestination(loanDetails.getRequestId());
        otpRequest.setDestinationName(loanDetails.getCity());
        otpRequest.setAmount(amountField.getText().toString());
        otpRequest.setAccountCode(((Account) getPaymentSourceFragment().getSelectedSource()).getName());
        BankActions.verifyFinancialSmsOtp(requireActivity(), otpRequest);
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
        // Digits go to the source selector first. Only when appendDigit returns false do they
        // reach the amount field if it has focus, otherwise the PIN child chosen by the same
        // SMS-code flag as setupFragments. Appending to the amount field fires the watcher, which
        // regroups the digits.
        if (!getPaymentSourceFragment().appendDigit(text)) {
            if (amountField.hasFocus()) {
                amountField.setText(amountField.getText() + text);
            } else if (AppConfig.isSmsCodeAuthEnabled()) {
                getPinDetailCardFragment().appendCode(text);
            } else {
                getPinDetailFragment().appendToFocusedField(text);
            }
        }
    }

    /**
     * BitmapFactory returns null for bytes it cannot decode, and that bitmap is passed to the
     * dialog as it is. The dialog is shown on the parent fragment manager.
     */
    public void showCaptcha(byte[] captchaBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(captchaBytes, 0,
                captchaBytes.length);

        CaptchaDialogFragment fragment = CaptchaDialogFragment.newInstance(bitmap, "loanPaymentFragment", null);
        fragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public void requestResend() {
        // Uses the same parameters as onSendCaptcha except the captcha, and sends them as a new
        // OTP request rather than a verification.
        FinancialSmsOtpParam otpRequest = new FinancialSmsOtpParam();
        otpRequest.setServiceType(ServiceType.IL1);
        otpRequest.setDestination(loanDetails.getRequestId());
        otpRequest.setDestinationName(loanDetails.getCity());
        otpRequest.setAmount(amountField.getText().toString());
        otpRequest.setAccountCode(((Account) getPaymentSourceFragment().getSelectedSource()).getName());
        BankActions.requestFinancialSmsOtp(requireActivity(), otpRequest);
    }

    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException exception) {
        // The exception is not shown; the user is offered to start over through a new captcha.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCaptcha();
            }
        });
    }

    /**
     * This helper and focusCardPin cast the PIN child to ReceiveSmsCodeFragment, so they apply
     * only in SMS-code mode.
     */
    public void clearCardPin() {
        getPinDetailCardFragment().resendCode();
    }

    public void focusCardPin() {
        getPinDetailCardFragment().onCodeSent();
    }

    /**
     * The steps run in order: check the source, then either submit the SMS code or validate the
     * PIN, build the request, and finally run InputValidator with the loan's active flag. A
     * failure before the build leaves paymentRequest unchanged. A failure in the final check
     * leaves the new request stored but unsent.
     */
    public void prepareRequest() throws ResourceMessageException {

        SourceSelectorFragment sourceSelectorFragment = getPaymentSourceFragment();
        sourceSelectorFragment.validateSource();
        PinDetailFragment pinDetailFragment = null;
        ReceiveSmsCodeFragment pinDetailCardFragment = null;

        if (AppConfig.isSmsCodeAuthEnabled()) {
            pinDetailCardFragment = getPinDetailCardFragment();
            pinDetailCardFragment.submitCode();
        } else {
            pinDetailFragment = getPinDetailFragment();
            pinDetailFragment.validatePin();
        }

        paymentRequest = buildPaymentRequest(sourceSelectorFragment, pinDetailFragment, pinDetailCardFragment);
        InputValidator.validateLoanPayment(paymentRequest, loanDetails.isActive());
    }
}
