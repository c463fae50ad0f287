/*
 * Runs the disable-financial-services screen. The view setup adds or reuses a source selector and
 * one input fragment. The button click validates them, builds transferParams and sends the disable
 * request. In PIN mode, an OTP request from the PIN fragment starts a countdown that onAction
 * stops. In SMS mode, captcha dialog callbacks verify or resend the code. The fields
 * paymentSourceFragment, transferParams and harimTimer carry state between these steps.
 */
package app.financial;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.ActivationRequest;
import app.model.Account;
import app.model.LabeledValue2;
import app.model.PaymentSourceBase;

import app.payment.PinDetailFragment;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;

import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.transfer.ResourceMessageException;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

/**
 * Screen for disabling financial services. The user picks an account or card and then enters
 * either an SMS code or a PIN. AppConfig.isSmsCodeAuthEnabled() decides which input fragment is shown,
 * and every lookup and read below must follow the same flag.
 */
public class DisableFinancialFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener,
        BaseActivity.Callback, SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    SourceSelectorFragment paymentSourceFragment;
    PaymentSourceBase selectedSource;
    private LabeledValue2 transferParams;
    CountDownTimer harimTimer;

    /**
     * Reached through onOtpRequest. It validates the selected number, starts a countdown on the
     * activity's progress circle and sends an activation request for the deactivation OTP type.
     * onAction later cancels that countdown. If any step throws ResourceMessageException, the
     * one-time-press OTP button is reset so it can be pressed again, and a generic error is shown.
     */
    private void requestHarimOtp() {
        try {
            InputValidator.validateCardNumberFormat(paymentSourceFragment.getSelectedNumber(), false, true);
            harimTimer = DialogUtils.startOtpCountdown((ProgressBar) requireActivity().findViewById(R.id.progress_circle));
            ActivationRequest activationRequest = new ActivationRequest(paymentSourceFragment.getSelectedNumber(),
                    null, HarimOtpService.HARIM_OTP_DEACTIVE_FINANCIAL.getTransactionType1());
            BankActions.sendActivationRequest(requireActivity(), activationRequest);
        } catch (ResourceMessageException e) {
            ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
            e.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }

    /**
     * Used by the captcha refresh and send-error paths. Unlike requestResend, it passes no
     * service-type parameter.
     */
    private void resendSms() {
        BankActions.resendFinancialSms(requireActivity());
    }

    public static DisableFinancialFragment newInstance() {
        DisableFinancialFragment fragment = new DisableFinancialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private SourceSelectorFragment findPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    /**
     * The two lookups share one tag. Which type that tag holds depends on
     * AppConfig.isSmsCodeAuthEnabled() when setupFragments ran, so each must be called only under
     * the matching flag value.
     */
    private PinDetailFragment findOtpDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    private ReceiveSmsCodeFragment findPinDetailFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    private void bindViews(View v) {
        setupFragments(v);
        Button settingDisableFinancialBtn = v.findViewById(R.id.setting_disable_financial_btn);
        // prepareDisableRequest must run before the send because it refreshes transferParams. If
        // it throws, nothing is sent and the exception's message resource is shown instead.
        settingDisableFinancialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    prepareDisableRequest();
                    BankActions.disableFinancialServices(requireActivity(), transferParams);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void setupFragments(View v) {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        // Child fragments survive view recreation, so existing ones are reused instead of added again.
        boolean restored = findPaymentSourceFragment() != null;

        PinDetailFragment pinDetailFragment;
        ReceiveSmsCodeFragment pinFragment;

        paymentSourceFragment = restored ? findPaymentSourceFragment() : SourceSelectorFragment.forAccountOrCard();
        if (AppConfig.isSmsCodeAuthEnabled()) {
            pinFragment = restored ? findPinDetailFragment() : ReceiveSmsCodeFragment.newInstance();
            pinFragment.setListener(this);
            if (!restored) {
                fm.add(R.id.setting_disable_financial_pin_detail_fragment, pinFragment, "pinDetailFragmentTag");
            }
        } else {
            pinDetailFragment = restored ? findOtpDetailFragment()
                    : PinDetailFragment.newInstance(HarimOtpService.HARIM_OTP_DEACTIVE_FINANCIAL);
            if (!restored) {
                fm.add(R.id.setting_disable_financial_pin_detail_fragment, pinDetailFragment, "pinDetailFragmentTag");
            }
            // In PIN mode, the source selector reports to the PIN fragment, and this fragment
            // becomes the activity callback so onAction can stop the OTP countdown. In SMS mode,
            // neither link is made.
            pinDetailFragment.setOtpListener(this);
            BaseActivity baseActivity = (BaseActivity) requireActivity();
            baseActivity.setCallback(this);
            paymentSourceFragment.setListener(pinDetailFragment);
        }
        if (!restored) {
            fm.add(R.id.setting_disable_financial_account_list_layout, paymentSourceFragment, "paymentSourceFragmentTag");
        }
        // Committed even when the view was restored, in which case the transaction adds nothing.
        fm.commit();
    }

    /**
     * Account sources send the name plus the code or account PIN. Card sources send the payment id
     * plus the code or second card PIN. Any other payment type yields an empty LabeledValue2. A source
     * must already be selected.
     */
    private LabeledValue2 buildTransferParams(SourceSelectorFragment srcFrg, PinDetailFragment pinDetailFragment, ReceiveSmsCodeFragment pinFragment) {
        LabeledValue2 labeledValue2 = new LabeledValue2();
        // The selection is also kept in the selectedSource field. Only one of the two input
        // fragments is non-null, the one matching the flag, and each branch reads only that one.
        selectedSource = srcFrg.getSelectedSource();
        if (selectedSource.getPaymentType().equals(PaymentType.ACCOUNT)) {
            labeledValue2.setValue(((Account) selectedSource).getName());
            labeledValue2.setHint(AppConfig.isSmsCodeAuthEnabled() ? pinFragment.getReceivedCode() : pinDetailFragment.getAccountPin());
        } else if (selectedSource.getPaymentType().equals(PaymentType.CARD)) {
            labeledValue2.setCode(selectedSource.getPaymentId());
            labeledValue2.setLabel(AppConfig.isSmsCodeAuthEnabled() ? pinFragment.getReceivedCode() : pinDetailFragment.getCardPin2());
        }
        return labeledValue2;
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {
        resendSms();
        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog) {
        // Reads the typed captcha from the dialog's own view and submits it with service type DFS.
        // The dialog is not dismissed here.
        String captcha = ((EditText) dialog.getDialog().findViewById(R.id.captcha_text)).getText().toString();
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setCaptcha(captcha);
        param.setServiceType(ServiceType.DFS);
        BankActions.verifyFinancialSmsOtp(requireActivity(), param);
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_disable_financial_services;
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
    public void onTextResult(String result) {
        super.onTextResult(result);
        // Empty text and text taken by the source selector are ignored. Anything else goes to the
        // active code or PIN field.
        if (!TextUtils.isEmpty(result) && !findPaymentSourceFragment().appendDigit(result)) {
            if (AppConfig.isSmsCodeAuthEnabled()) {
                findPinDetailFragment().appendCode(result);
            } else {
                findOtpDetailFragment().appendToFocusedField(result);
            }
        }
    }

    @Override
    public void onOtpRequest(HarimOtpService otpType) {
        // The requested OTP type is not read; requestHarimOtp always uses the deactivation type.
        requestHarimOtp();
    }

    public void showCaptcha(byte[] captcha) {
        // The byte array is decoded into a bitmap for the dialog, which is shown on the parent
        // fragment manager under the tag "captchaDialog".
        CaptchaDialogFragment.newInstance(BitmapFactory.decodeByteArray(captcha, 0, captcha.length),
                "disableFinancialServicesFragment", null).show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_disable_financial_services, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void requestResend() {
        // Requests a new SMS OTP with service type DFS, unlike resendSms, which sends no
        // parameter.
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setServiceType(ServiceType.DFS);
        BankActions.requestFinancialSmsOtp(requireActivity(), param);
    }

    public void clearPinDetail() {
        // Valid only in SMS mode, where the shared tag holds a ReceiveSmsCodeFragment. The same
        // holds for resetPinDetail.
        findPinDetailFragment().resendCode();
    }

    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException e) {
        // Neither the dialog nor the exception is used. The user is offered an SMS resend through
        // a dialog with an empty title.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSms();
            }
        });
    }

    public void resetPinDetail() {
        findPinDetailFragment().onCodeSent();
    }

    /**
     * Checks run in order: the source first, then the code or PIN for the current mode. The first
     * failure throws and leaves transferParams unchanged.
     */
    public void prepareDisableRequest() throws ResourceMessageException {
        PinDetailFragment pinDetailFragment = null;
        ReceiveSmsCodeFragment pinFragment = null;
        SourceSelectorFragment srcFrg = findPaymentSourceFragment();
        srcFrg.validateSource();
        if (AppConfig.isSmsCodeAuthEnabled()) {
            pinFragment = findPinDetailFragment();
            pinFragment.submitCode();
        } else {
            pinDetailFragment = findOtpDetailFragment();
            pinDetailFragment.validatePin();
        }
        transferParams = buildTransferParams(srcFrg, pinDetailFragment, pinFragment);
    }

    @Override
    public void onAction() {
        // Runs as the activity callback registered in PIN mode. It expects requestHarimOtp to have
        // set harimTimer already, and it returns the progress circle to zero.
        harimTimer.cancel();
        ((ProgressBar) requireActivity().findViewById(R.id.progress_circle)).setProgress(0);
    }
}
