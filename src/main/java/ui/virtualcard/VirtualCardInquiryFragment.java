/*
 * Collects an account and a PIN for a virtual card inquiry and sends it through BankActions.
 * setupViews adds the account selector and, when SMS code auth is on, an SMS code child fragment.
 * The confirm button then copies the PIN and the selected account number into inquiryData,
 * validates them with submitTransfer and dispatches the inquiry. In SMS mode, the OTP is requested
 * either directly through requestResend or after a captcha, whose image is shown by showCaptcha
 * and whose answer is sent by onSendCaptcha.
 */
package ui.virtualcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.model.Account;
import app.model.PaymentSourceBase;
import app.model.VirtualCardInquiryParams;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.tosenew.R;

public class VirtualCardInquiryFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    /**
     * Created in the constructor and filled in place on each confirm click; it is not restored
     * from the arguments.
     */
    private VirtualCardInquiryParams inquiryData;
    private EditText accountPinInput;
    private FrameLayout smsPinLayout;

    private ReceiveSmsCodeFragment getPinDetailFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Requests a new captcha rather than an SMS directly; the OTP request follows in onSendCaptcha
     * once the captcha is answered.
     */
    private void resendSmsCode() {
        BankActions.requestCaptcha(getActivity());
    }


    public VirtualCardInquiryFragment() {
        this.inquiryData = new VirtualCardInquiryParams();
    }

    public static VirtualCardInquiryFragment newInstance() {
        VirtualCardInquiryFragment fragment = new VirtualCardInquiryFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private void setupViews(View view) {

        SourceSelectorFragment paymentSourceFragment;
        ReceiveSmsCodeFragment pinDetailFragment;

        // One transaction adds whichever children are missing, and the lookups by tag keep a
        // re-created fragment from adding a second copy.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        paymentSourceFragment = getPaymentSourceFragment();
        if (paymentSourceFragment == null) {
            paymentSourceFragment = SourceSelectorFragment.forAccountChoice();
            transaction.add(R.id.virtual_card_inquiry_source_list_layout, paymentSourceFragment,
                    "paymentSourceFragmentTag");
        }

        smsPinLayout = view.findViewById(R.id.virtual_card_inquiry_sms_pin);
        accountPinInput = view.findViewById(R.id.virtual_card_inquiry_account_pin);

        if (AppConfig.isSmsCodeAuthEnabled()) {
            smsPinLayout.setVisibility(View.VISIBLE);
            accountPinInput.setVisibility(View.GONE);

            pinDetailFragment = getPinDetailFragment();
            if (pinDetailFragment == null) {
                pinDetailFragment = ReceiveSmsCodeFragment.newInstance();
                transaction.add(R.id.virtual_card_inquiry_sms_pin,
                        pinDetailFragment, "pinDetailFragmentTag");
            }
            // The listener is set on both a new and a found child, so the code fragment reports
            // back here either way.
            pinDetailFragment.setListener(this);
        } else {
            smsPinLayout.setVisibility(View.GONE);
            accountPinInput.setVisibility(View.VISIBLE);
        }
        transaction.commit();

        Button okBtn = view.findViewById(R.id.virtual_card_inquiry_confirm_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PIN and account number must be stored before submitTransfer runs, since its
                // last check validates inquiryData itself.
                if (AppConfig.isSmsCodeAuthEnabled())
                    inquiryData.setPin(getPinDetailFragment().getReceivedCode());
                else
                    inquiryData.setPin(accountPinInput.getText().toString());

                PaymentSourceBase source = getPaymentSourceFragment().getSelectedSource();
                // The selected source is cast to Account, so the selector must return an Account
                // or the click throws.
                inquiryData.setAccountNumber(((Account) source).getAccountNo());
                try {
                    submitTransfer();

                    BankActions.inquireVirtualCard(getActivity(), inquiryData);
                } catch (ResourceMessageException e) {
                    // A failed check shows its message resource, and the inquiry request is not
                    // sent.
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {
        // Asks for a fresh captcha and closes the current dialog.
        resendSmsCode();

        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog) {
        // Reads the typed answer from the dialog's captcha_text field and sends it with the VCE
        // service type to request the SMS OTP; the dialog is not dismissed here.
        EditText etCaptcha = dialog.getDialog().findViewById(R.id.captcha_text);
        String captcha = etCaptcha.getText().toString();

        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setCaptcha(captcha);
        param.setServiceType(ServiceType.VCE);

        BankActions.sendSmsOtpWithCaptcha(getActivity(), param);
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_virtual_card_inquiry;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);

        // Incoming text is appended to the SMS code only in SMS mode and only when the code
        // fragment exists.
        if (AppConfig.isSmsCodeAuthEnabled() && getPinDetailFragment() != null)
            getPinDetailFragment().appendCode(text);
    }

    public void showCaptcha(byte[] bytes) {
        // Decodes the captcha image bytes into a bitmap and shows it in a dialog on the parent
        // fragment manager.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        CaptchaDialogFragment captchaFragment = CaptchaDialogFragment.newInstance(bitmap, "virtualCardInquiryFragment", null);

        captchaFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_virtual_card_inquiry, container, false);
        setupViews(view);

        return view;
    }

    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException e) {
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsCode();
            }
        };

        // Each send error gets the same dialog, whose OK button requests a new captcha and so
        // restarts the OTP flow.
        showActionDialog("", getString(R.string.enter_data_resend_sms), okListener);
    }

    /**
     * This and cancelPinEntry both reach the SMS code child, which is added only in SMS mode.
     */
    public void resetPinEntry() {
        getPinDetailFragment().resendCode();
    }

    public void cancelPinEntry() {
        getPinDetailFragment().onCodeSent();
    }

    @Override
    public void requestResend() {
        // Requests the OTP without a captcha, using the same VCE service type as onSendCaptcha.
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setServiceType(ServiceType.VCE);

        BankActions.sendSmsOtp(getActivity(), param);
    }

    /**
     * The source is validated first, then either the SMS code or the typed PIN, then the whole
     * request; the first failure throws, and the later checks do not run.
     */
    public void submitTransfer() throws ResourceMessageException {
        getPaymentSourceFragment().validateSource();

        if (AppConfig.isSmsCodeAuthEnabled())
            getPinDetailFragment().submitCode();
        else
            InputValidator.validateAccountPin(inquiryData.getPin());

        InputValidator.validateAccountRequest(inquiryData);
    }

}
