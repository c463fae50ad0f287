/*
 * Collects an account and a pin for virtual card issuance and dispatches the request. setupViews
 * adds an account selector child and, when SMS auth is on, an SMS code child, then wires the
 * confirm button. The click fills issuanceRequest with the pin and the selected account number and
 * runs submitVirtualCardRequest. Only on success does it call
 * BankActions.requestVirtualCardIssuance. On the OTP side, requestResend asks for a new code for
 * service type VC1, and the captcha callbacks either verify the typed captcha or request a fresh
 * code.
 */
package app.ui.virtualcard;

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
import app.model.TypedCodeRecord;
import app.model.VirtualCardInquiryParams;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import ui.paymentsource.SourceSelectorFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.tosenew.R;

/**
 * Virtual card issuance screen. A child selector picks the account. The pin comes from an SMS code
 * child when AppConfig.isSmsCodeAuthEnabled() is set, otherwise from a typed account pin.
 */
public class VirtualCardIssuanceFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {
    /**
     * Only one of these two is visible, chosen in setupViews by AppConfig.isSmsCodeAuthEnabled().
     */
    private EditText accountPinInput;
    private FrameLayout smsPinContainer;

    /**
     * Number holds the pin and name holds the account number; each confirm click overwrites both.
     */
    private TypedCodeRecord issuanceRequest = new TypedCodeRecord();

    public static VirtualCardIssuanceFragment newInstance() {
        return new VirtualCardIssuanceFragment();
    }

    /**
     * Both lookups use the tags given in setupViews. The pin child is added only in SMS mode.
     */
    private SourceSelectorFragment getPaymentSourceFragment() {
        return ((SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag"));
    }

    private ReceiveSmsCodeFragment getPinDetailFragment() {
        return ((ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_virtual_card_issuance, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View view) {
        // Both children go into one transaction, committed once below. Commit is asynchronous, so
        // the children are not attached until it executes.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        SourceSelectorFragment sourceFragment = SourceSelectorFragment.forAccountChoice();
        transaction.add(R.id.virtual_card_issuance_source_list_layout, sourceFragment, "paymentSourceFragmentTag");

        smsPinContainer = view.findViewById(R.id.virtual_card_issuance_sms_pin);
        accountPinInput = view.findViewById(R.id.virtual_card_issuance_account_pin);
        // The later flag checks in the click handler, submitVirtualCardRequest and onTextResult
        // expect the same value as here, since the SMS child exists only if the flag was true at
        // setup.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            smsPinContainer.setVisibility(View.VISIBLE);
            accountPinInput.setVisibility(View.GONE);
            ReceiveSmsCodeFragment pinDetailFragment = ReceiveSmsCodeFragment.newInstance();
            pinDetailFragment.setListener(this);
            transaction.add(R.id.virtual_card_issuance_sms_pin, pinDetailFragment, "pinDetailFragmentTag");
        } else {
            smsPinContainer.setVisibility(View.GONE);
            accountPinInput.setVisibility(View.VISIBLE);
        }
        transaction.commit();

        Button confirmButton = view.findViewById(R.id.virtual_card_issuance_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (AppConfig.isSmsCodeAuthEnabled()) {
                    issuanceRequest.setNumber(getPinDetailFragment().getReceivedCode());
                } else {
                    issuanceRequest.setNumber(accountPinInput.getText().toString());
                }

                // Uses the selector instance captured above rather than a tag lookup. The cast
                // expects the account-choice selector to return an Account, and this runs before
                // validateSource.
                PaymentSourceBase source = sourceFragment.getSelectedSource();
                issuanceRequest.setName(((Account) source).getAccountNo());

                // Any ResourceMessageException from validation skips the dispatch and shows its
                // message.
                try {
                    submitVirtualCardRequest();
                    BankActions.requestVirtualCardIssuance(requireActivity(), issuanceRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {
        resendSmsOtp();
        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog) {
        // Reads the typed captcha from the dialog's own view. It is sent with the same VC1 service
        // type that requestResend uses.
        String captchaStr = ((EditText) dialog.getDialog().findViewById(R.id.captcha_text))
                .getText().toString();
        FinancialSmsOtpParam requestParam = new FinancialSmsOtpParam();
        requestParam.setCaptcha(captchaStr);
        requestParam.setServiceType(ServiceType.VC1);
        BankActions.verifyFinancialSmsOtp(requireActivity(), requestParam);

    }

    /**
     * Shared by the captcha refresh and the send-error dialog.
     */
    private void resendSmsOtp() {
        requestResend();
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_virtual_card_issuance;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        return true;
    }

    /**
     * Text is appended to the SMS child only in SMS mode and only when that child can be found.
     */
    @Override
    public void onTextResult(String textResult) {
        super.onTextResult(textResult);
        if (AppConfig.isSmsCodeAuthEnabled() && getPinDetailFragment() != null) {
            getPinDetailFragment().appendCode(textResult);
        }
    }

    /**
     * decodeByteArray returns null for bytes it cannot decode. The dialog is shown on the parent
     * fragment manager, not the child manager.
     */
    public void showCaptcha(byte[] captcha) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(captcha, 0, captcha.length);
        CaptchaDialogFragment df = CaptchaDialogFragment.newInstance(bitmap, "virtualCardIssuanceFragment", null);
        df.show(getParentFragmentManager(), "captchaDialog");
    }

    /**
     * This and showPinDetailError both dereference the SMS child, which exists only in SMS mode.
     */
    public void resetPinDetail() {
        getPinDetailFragment().resendCode();
    }

    public void showPinDetailError() {
        getPinDetailFragment().onCodeSent();
    }

    @Override
    public void requestResend() {
        FinancialSmsOtpParam otpParam = new FinancialSmsOtpParam();
        otpParam.setServiceType(ServiceType.VC1);
        BankActions.requestFinancialSmsOtp(requireActivity(), otpParam);
    }


    /**
     * Validation order is the selected source, then the pin, then the account request as a whole,
     * and the first failure throws and stops the rest. It reads issuanceRequest, so the click
     * handler must fill that first.
     */
    public void submitVirtualCardRequest() throws ResourceMessageException {
        getPaymentSourceFragment().validateSource();

        VirtualCardInquiryParams request = new VirtualCardInquiryParams();
        request.setAccountNumber(issuanceRequest.getName());
        request.setPin(issuanceRequest.getNumber());

        if (AppConfig.isSmsCodeAuthEnabled()) {
            // In SMS mode the pin check goes to the SMS child's submitCode instead of
            // validateAccountPin.
            getPinDetailFragment().submitCode();
        } else {
            InputValidator.validateAccountPin(request.getPin());
        }

        InputValidator.validateAccountRequest(request);
    }

    /**
     * Offers a resend: the dialog has an empty title, and its button requests a new OTP through
     * resendSmsOtp.
     */
    @Override
    public void onSendError(DialogFragment dialog, ResourceMessageException e) {
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsOtp();
            }
        });
    }
}
