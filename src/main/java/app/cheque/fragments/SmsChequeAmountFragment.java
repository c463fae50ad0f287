/*
 * This subclass completes the base amount screen with a layout, a confirm button and PIN entry.
 * Confirm runs validateAndSubmit, which copies the amount and PIN onto the shared cheque and
 * validates them, then sends submitChequeAmount. To resend, the user goes through an error dialog,
 * resendSms requests a captcha, the host calls showCaptcha, and onSendCaptcha sends the
 * verification. Either the amount field or the SMS child fragment takes external text results,
 * depending on the config. The confirm button can stay disabled until a confirmation checkbox is
 * ticked.
 */
package app.cheque.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.ChequeData;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui.InputValidator;

/**
 * Amount entry confirmed with a PIN. When AppConfig.isSmsCodeAuthEnabled() is true, the PIN comes from
 * a child SMS code fragment; otherwise it comes from a typed field.
 */
public class SmsChequeAmountFragment extends ChequeAmountBaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    private EditText pinEditText;
    private Button confirmButton;
    private FrameLayout pinContainer;

    public static SmsChequeAmountFragment newInstance(ChequeData chequeData) {
        SmsChequeAmountFragment fragment = new SmsChequeAmountFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeData", chequeData);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Looks up the child added in setupExtras by its tag. It returns null when SMS code auth is
     * off because the child is never added.
     */
    private ReceiveSmsCodeFragment getPinFragment() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    @Override
    public void onRefreshCaptcha(DialogFragment dialogFragment) {
        // Refreshing the captcha asks for a new one, then closes the current dialog.
        resendSms();
        dialogFragment.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialogFragment) {
        String value = ((EditText) dialogFragment.getDialog().findViewById(R.id.captcha_text)).getText().toString();
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setCaptcha(value);
        // Uses the same CAA service type as requestResend so both steps belong to one OTP flow.
        param.setServiceType(ServiceType.CAA);
        BankActions.verifyFinancialSmsOtp(requireActivity(), param);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on every resume, and only if the activity has a support action
        // bar.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.action_bar_title_cheque_amount);
        }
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
        if (!TextUtils.isEmpty(result)) {
            // With SMS auth on, incoming text goes to the child code fragment; otherwise it goes
            // to the PIN field, but only while that field has focus.
            if (AppConfig.isSmsCodeAuthEnabled() && getPinFragment() != null) {
                getPinFragment().appendCode(result);
            } else if (pinEditText.hasFocus()) {
                pinEditText.setText(pinEditText.getText() + result);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cheque_amount;
    }

    @Override
    void applyAmount() {
        super.applyAmount();
        if (AppConfig.isSmsCodeAuthEnabled())
            cheque.setAccountPin(getPinFragment().getReceivedCode());
        else
            cheque.setAccountPin(pinEditText.getText().toString());
        cheque.setReference(null);
    }

    @Override
    protected void setupButtons(View view) {
        confirmButton = view.findViewById(R.id.cheque_details_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 try {
                                                     // If validation throws, submitChequeAmount is
                                                     // skipped and the message is shown instead.
                                                     validateAndSubmit();
                                                     BankActions.submitChequeAmount(requireActivity(), cheque);
                                                 } catch (ResourceMessageException e) {
                                                     e.printStackTrace();
                                                     showErrorRes(e.getMessageResId());
                                                 }
                                             }
                                         }
        );
    }

    @Override
    protected void setupExtras(View view) {
        pinEditText = view.findViewById(R.id.cheque_details_account_pin);
        pinContainer = view.findViewById(R.id.cheque_amount_sms_pin_detail_fragment);
        if (AppConfig.isSmsCodeAuthEnabled()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            pinContainer.setVisibility(View.VISIBLE);
            pinEditText.setVisibility(View.GONE);
            ReceiveSmsCodeFragment pinFragment = ReceiveSmsCodeFragment.newInstance();
            pinFragment.setListener(this);
            transaction.add(R.id.cheque_amount_sms_pin_detail_fragment, pinFragment, "pinDetailFragmentTag");
            transaction.commit();
        } else {
            pinContainer.setVisibility(View.GONE);
            pinEditText.setVisibility(View.VISIBLE);
        }

        final CheckBox checkBox = view.findViewById(R.id.cheque_amount_confirmation);
        if (AppConfig.isConfirmationCheckboxEnabled()) {
            checkBox.setVisibility(View.VISIBLE);
            // The button starts disabled and then follows the checkbox state on every change.
            confirmButton.setEnabled(false);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    confirmButton.setEnabled(b);
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }


    @Override
    public void requestResend() {
        try {
            InputValidator.validateChequeAmount(amountEditText.getText().toString());
            // Unlike applyAmount, this stores the field text exactly as shown, commas included,
            // before building the OTP request.
            cheque.setAmount(amountEditText.getText().toString());
            FinancialSmsOtpParam param = new FinancialSmsOtpParam();
            param.setServiceType(ServiceType.CAA);
            param.setChequeNo(cheque.getChequeNo());
            param.setAmount(cheque.getAmount());
            BankActions.requestFinancialSmsOtp(requireActivity(), param);
        } catch (ResourceMessageException e) {
            showErrorRes(e.getMessageResId());
        }
    }

    @Override
    public void onSendError(DialogFragment dialogFragment, ResourceMessageException e) {
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSms();
            }
        });
    }

    private void resendSms() {
        BankActions.requestCaptcha(requireActivity());
    }

    /**
     * The image bytes are decoded into a bitmap and shown in a captcha dialog through the parent
     * fragment manager.
     */
    public void showCaptcha(byte[] image) {
        Bitmap imgBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        CaptchaDialogFragment dialogFragment = CaptchaDialogFragment.newInstance(imgBitmap, "chequeAmountFragment", null);
        dialogFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    public void clearPinFragment() {
        getPinFragment().resendCode();
    }

    public void confirmPinFragment() {
        getPinFragment().onCodeSent();
    }

    /**
     * The amount and PIN are copied onto the cheque first, so validation checks the values that
     * will be sent. With SMS auth on, the child fragment submits its code instead of the PIN being
     * validated here.
     */
    public void validateAndSubmit() throws ResourceMessageException {
        applyAmount();
        InputValidator.validateChequeAmount(cheque.getAmount());
        if (AppConfig.isSmsCodeAuthEnabled()) {
            getPinFragment().submitCode();
        } else {
            InputValidator.validateAccountPin(cheque.getAccountPin());
        }
    }
}
