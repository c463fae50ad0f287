/*
 * Second step of an interbank loan payment. It takes the step-one AccountDetails from its
 * arguments and shows the source account, destination IBAN and amount. The user authorizes with
 * either a PIN fragment or an SMS-code fragment, chosen by AppConfig.isSmsCodeAuthEnabled(). Both
 * kinds are added as one child under a shared tag, so every later lookup must follow the same
 * flag, because each getter casts to one type. On confirm, submitPayment validates through that
 * child, builds a new AccountDetails from the step-one data plus the entered code and the optional
 * babat fields, and hands it to BankActions. Focus flags decide whether text results extend the
 * payment ID or the description.
 */
package app.loan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.Account;
import app.model.AccountDetails;

import app.bank.dispatch.BankActions;

import app.config.AppConfig;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;

import app.payment.PinDetailFragment;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;

import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferDescriptionAdapter;

import app.ui.DialogUtils;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class InterbankLoanPaymentFragment2 extends BaseFragment implements SmsCodeListener,
        CaptchaDialogFragment.CaptchaListener, View.OnFocusChangeListener {

    /**
     * Step-one data read from the arguments in onCreateView; every bind, OTP and build method
     * reads it, so it must be set before bindViews runs.
     */
    private AccountDetails interbankLoanData;
    /**
     * Rebuilt by buildPaymentData on each confirm and then sent; if validation throws first, it
     * keeps whatever the last successful build left.
     */
    private AccountDetails updatedPaymentData;
    private TransferDescriptionAdapter descriptionAdapter;
    /**
     * Set only when babat is enabled, otherwise null; the reads outside setup are guarded by the
     * same flag or by a null check.
     */
    private Spinner babatSpinner;
    private TextView descriptionView;

    /**
     * Set by onFocusChange and reported through handlesTextResult and handlesOtherResult; they
     * start false and are never both true.
     */
    private boolean paymentIdFocused = false;
    private boolean babatFocused = false;
    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        return paymentIdFocused;
    }

    @Override
    protected boolean handlesOtherResult() {
        return babatFocused;
    }

    @Override
    public void onTextResult(String result) {
        super.onTextResult(result);
        // Null and empty results are ignored.
        if (!TextUtils.isEmpty(result)) {
            // The result is appended, not replacing the old value: a current ID of "123" and a
            // result of "4" give "1234". In SMS mode, with the SMS child present, it edits the
            // payment ID; otherwise it edits the PIN child's settlement ID.
            if (AppConfig.isSmsCodeAuthEnabled() && getPinDetailExtendedFragment() != null) {
                String paymentId = getPinDetailExtendedFragment().getPaymentId();
                getPinDetailExtendedFragment().setPaymentId(paymentId + result);
            } else {
                String paymentId = getPinDetailFragment().getSettlementId();
                getPinDetailFragment().setSettlementId(paymentId + result);
            }
        }
    }

    @Override
    public void onOtherResult(String result) {
        super.onOtherResult(result);
        if (!TextUtils.isEmpty(result)) {
            // Text is appended only while the description field holds focus, so a result that
            // arrives after focus has moved is dropped: "abc" plus "d" gives "abcd".
            if (descriptionView != null && descriptionView.hasFocus()) {
                StringBuilder text = new StringBuilder();
                text.append(descriptionView.getText());
                text.append(result);
                descriptionView.setText(text.toString());
            }
        }
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {
        // Asks BankActions for a new captcha and closes the current dialog.
        resendSmsOtp();
        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog) {
        // Reads the typed captcha straight from the dialog's view, so the dialog must be showing
        // and contain a captcha_text EditText.
        String captchaText = ((EditText) dialog.getDialog().findViewById(R.id.captcha_text)).getText().toString();
        // Same mapping as requestResend plus the captcha: branch as destination, currency as
        // destination name, name as account code, open date as amount, with service type LON.
        FinancialSmsOtpParam smsParam = new FinancialSmsOtpParam();
        smsParam.setCaptcha(captchaText);
        smsParam.setServiceType(ServiceType.LON);
        smsParam.setDestination(interbankLoanData.getBranch());
        smsParam.setDestinationName(interbankLoanData.getCurrency());
        smsParam.setAccountCode(interbankLoanData.getName());
        smsParam.setAmount(interbankLoanData.getOpenDate());
        BankActions.requestFinancialSmsOtp(requireActivity(), smsParam);
    }

    public static InterbankLoanPaymentFragment2 newInstance(AccountDetails dataBundle) {
        InterbankLoanPaymentFragment2 fragment = new InterbankLoanPaymentFragment2();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView, which fails on getArguments() if the
        // fragment was not built here.
        args.putSerializable("interbankLoanPaymentStepOneRespData", dataBundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both getters look up the same tag. Only the getter matching the type added in
     * setupPinFragment casts without error, so call each one only under the matching
     * AppConfig.isSmsCodeAuthEnabled() branch.
     */
    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    private ReceiveSmsCodeFragment getPinDetailExtendedFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interbank_loan_payment_step_two, container, false);
        // Read before bindViews because every section below reads interbankLoanData.
        interbankLoanData = (AccountDetails) getArguments().getSerializable("interbankLoanPaymentStepOneRespData");
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        bindSourceSection(rootView);
        bindDestinationSection(rootView);
        setupPinFragment(rootView);
        setupBabatSection(rootView);
        setupButtons(rootView);
    }

    private void setupBabatSection(View rootView) {
        // When babat is disabled, the whole babat layout is hidden and its fields stay null.
        if (AppConfig.isBabatEnabled()) {
            babatSpinner = rootView.findViewById(R.id.babat_list);
            descriptionView = rootView.findViewById(R.id.babat_desc);
            descriptionView.setOnFocusChangeListener(this);
            setupDescriptionAdapter(rootView);
        } else {
            rootView.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    /**
     * In SMS mode the adapter is built from requireActivity() alone. Online, a "select" placeholder is put
     * ahead of the repository descriptions. If no descriptions are loaded, the spinner gets no
     * adapter.
     */
    private void setupDescriptionAdapter(View rootView) {
        if (AppState.isSmsMode()) {
            descriptionAdapter = new TransferDescriptionAdapter(requireActivity());
            babatSpinner.setAdapter(descriptionAdapter);
        } else if (AppState.getRepository().getDescriptions() != null
                && AppState.getRepository().getDescriptions().size() > 0) {
            // The placeholder sits at position 0, so a fresh spinner starts on it rather than on a
            // real description.
            ArrayList<TransferDescriptionResponse> descriptionList = new ArrayList<>();
            descriptionList.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
            descriptionList.addAll(AppState.getRepository().getDescriptions());
            descriptionAdapter = new TransferDescriptionAdapter(requireActivity(), descriptionList);
            babatSpinner.setAdapter(descriptionAdapter);
        }
    }

    private void setupButtons(View rootView) {
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        Button cancelButton = rootView.findViewById(R.id.cancelButton);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitPayment runs first, so a failed PIN or SMS validation throws before any
                // request is sent; the error's message resource is then shown.
                try {
                    submitPayment();
                    BankActions.requestInterbankLoanPayment(requireActivity(), updatedPaymentData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole host activity, not just this step.
                requireActivity().finish();
            }
        });
    }

    private void bindDestinationSection(View rootView) {
        ((ViewStub) rootView.findViewById(R.id.payment_detail_dest_stub)).inflate();
        // These IDs exist only in the layout inflated from the stub, so the inflate must come
        // first.
        TextView currencyText = rootView.findViewById(R.id.payment_dest_contact);
        TextView ibanText = rootView.findViewById(R.id.payment_dest_number);
        ImageView bankIcon = rootView.findViewById(R.id.payment_dest_image);

        currencyText.setText(interbankLoanData.getCurrency());
        String formattedIban = "";
        // The branch is treated as an IBAN. Every "IR" is removed, because String.replace replaces
        // all matches, and the rest picks the bank icon and is shown with dashes. An empty branch
        // leaves the number text empty and the icon as the layout sets it.
        if (!TextUtils.isEmpty(interbankLoanData.getBranch())) {
            String ibanValue = interbankLoanData.getBranch().replace("IR", "");
            loadBankIcon(bankIcon, ibanValue);
            formattedIban = StringHelper.insertDashes(ibanValue);
        }
        ibanText.setText(formattedIban);

        TextView amountText = rootView.findViewById(R.id.payment_amount);
        // The open-date value is shown as the amount, formatted with its unit.
        amountText.setText(BankAccountUtils.formatAmountWithUnit(requireActivity(), interbankLoanData.getOpenDate()));
    }

    private void bindSourceSection(View rootView) {
        ((ViewStub) rootView.findViewById(R.id.payment_detail_source_stub)).inflate();
        // Like the destination section, these IDs exist only after the source stub is inflated.
        TextView accountNoText = rootView.findViewById(R.id.payment_source_number);
        TextView accountTypeText = rootView.findViewById(R.id.payment_source_type);
        ImageView accountIcon = rootView.findViewById(R.id.payment_source_image);

        // Without a name, the source views keep their layout defaults. With a name that is not in
        // the repository, both texts are set to null, which shows them empty, and the generic
        // account icon is still set.
        if (!TextUtils.isEmpty(interbankLoanData.getName())) {
            Account sourceAccount = AppState.getRepository().findAccountByCode(interbankLoanData.getName());
            accountNoText.setText(sourceAccount != null ? sourceAccount.getAccountNo() : null);
            accountTypeText.setText(sourceAccount != null ? sourceAccount.getAccountType().getName() : null);
            accountIcon.setImageResource(R.drawable.icon_account);
        }
    }

    private void setupPinFragment(View rootView) {
        // Exactly one auth child goes under "pinDetailFragmentTag", picked by the same flag that
        // the getters and submitPayment check. commit() is asynchronous, so the tag resolves only
        // once the transaction has run.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment pinFragment;
        if (AppConfig.isSmsCodeAuthEnabled()) {
            // The SMS child is built with this fragment and also registers it as its listener.
            pinFragment = ReceiveSmsCodeFragment.newInstanceWithPaymentId(true, this);
            ((ReceiveSmsCodeFragment) pinFragment).setListener(this);
        } else {
            // The PIN child gets isActive and the options; buildPaymentData reads the selected
            // auth type only when isActive is true, which matches this.
            pinFragment = PinDetailFragment.newPayaInstance(interbankLoanData.isActive(),
                    interbankLoanData.getOptions(), this);
        }
        transaction.add(R.id.payment_pin_detail_fragment, pinFragment, "pinDetailFragmentTag");
        transaction.commit();
    }

    public void hidePinInput() {
        // Goes through the SMS getter's cast, so call only when SMS code auth is enabled.
        getPinDetailExtendedFragment().onCodeSent();
    }

    // Shows the destination bank's logo looked up from the IBAN, or a generic icon if none exists.
    private void loadBankIcon(ImageView bankIcon, String iban) {
        // The drawable name is "bin_" followed by the translated bin code taken from the stripped
        // IBAN.
        StringBuilder iconName = new StringBuilder();
        String binCode = BankAccountUtils.getBinCode(iban);
        iconName.append("bin_").append(Translator.translate(binCode));
        try {
            bankIcon.setImageDrawable(DialogUtils.getDrawableByName(iconName.toString()));
        } catch (Exception e) {
            bankIcon.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    @Override
    public void requestResend() {
        // Builds the OTP parameters without a captcha and sends them through the captcha variant
        // of the request.
        FinancialSmsOtpParam smsParam = new FinancialSmsOtpParam();
        smsParam.setServiceType(ServiceType.LON);
        smsParam.setDestination(interbankLoanData.getBranch());
        smsParam.setDestinationName(interbankLoanData.getCurrency());
        smsParam.setAccountCode(interbankLoanData.getName());
        smsParam.setAmount(interbankLoanData.getOpenDate());
        BankActions.requestFinancialSmsOtpCaptcha(requireActivity(), smsParam);
    }

    public void clearPinInput() {
        // Forwards to the SMS child's resendCode; SMS auth mode only, for the same cast reason as
        // hidePinInput.
        getPinDetailExtendedFragment().resendCode();
    }

    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException e) {
        // The exception is not read; the user gets a dialog whose button asks for a new captcha
        // through resendSmsOtp.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsOtp();
            }
        });
    }

    public void submitPayment() throws ResourceMessageException {
        // Only the child for the current mode is fetched. The other stays null, and
        // buildPaymentData never reads it because it branches on the same flag.
        PinDetailFragment pinDetailFragment = null;
        ReceiveSmsCodeFragment smsCodeFragment = null;
        // An exception from the validation call skips buildPaymentData, so no new payment data is
        // built.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            smsCodeFragment = getPinDetailExtendedFragment();
            smsCodeFragment.submitCode();
        } else {
            pinDetailFragment = getPinDetailFragment();
            pinDetailFragment.validatePin();
        }
        buildPaymentData(pinDetailFragment, smsCodeFragment);
    }

    private void buildPaymentData(PinDetailFragment pinFragment, ReceiveSmsCodeFragment smsFragment) {
        // A fresh object on each confirm; only the fields set below are filled.
        updatedPaymentData = new AccountDetails();
        updatedPaymentData.setName(interbankLoanData.getName());
        if (AppConfig.isSmsCodeAuthEnabled()) {
            updatedPaymentData.setCode(smsFragment.getReceivedCode());
            // In SMS mode the payment ID travels as the status; in PIN mode the settlement ID
            // does.
            updatedPaymentData.setStatus(smsFragment.getPaymentId());
        } else {
            updatedPaymentData.setCode(pinFragment.getAccountPin());
            updatedPaymentData.setStatus(pinFragment.getSettlementId());
            // The auth-type option is set only for active step-one data, the same flag that was
            // passed to newPayaInstance.
            if (interbankLoanData.isActive()) {
                updatedPaymentData.setOption(pinFragment.getSelectedAuthType());
            }
        }
        updatedPaymentData.setBranch(interbankLoanData.getBranch());
        updatedPaymentData.setOpenDate(interbankLoanData.getOpenDate());
        if (AppConfig.isBabatEnabled()) {
            // With no adapter the spinner has no selection and getSelectedItem returns null, so
            // the secondary code becomes null; the description text goes into limit.
            TransferDescriptionResponse selectedDescription = (TransferDescriptionResponse) babatSpinner.getSelectedItem();
            updatedPaymentData.setSecondaryCode(selectedDescription != null ? selectedDescription.getCode() : null);
            updatedPaymentData.setLimit(descriptionView.getText().toString());
        }
    }

    private void resendSmsOtp() {
        // Only refreshes the captcha through BankActions; it does not itself send an OTP.
        BankActions.refreshCaptcha(requireActivity());
    }

    public void showCaptchaImage(byte[] captchaImage) {
        // decodeByteArray returns null for bytes it cannot decode, and a null array throws at
        // length; the dialog is shown on the parent fragment manager.
        Bitmap bitmap = BitmapFactory.decodeByteArray(captchaImage, 0, captchaImage.length);
        DialogFragment captchaFragment = CaptchaDialogFragment.newInstance(bitmap,
                "interbankLoanPaymentStepTwoFragment", null);
        captchaFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The flags follow the last registered view whose focus changed, whether it gained or lost
        // focus; views with other IDs leave both flags as they were. In this code only the
        // description field registers this listener.
        int viewId = v.getId();
        if (viewId == R.id.babat_desc) {
            paymentIdFocused = false;
            babatFocused = true;
        } else if (viewId == R.id.payment_paymentId || viewId == R.id.payment_settlementId) {
            paymentIdFocused = true;
            babatFocused = false;
        }
    }
}
