/*
 * Drives a gift card issuance screen. onCreateView inflates the layout, wires the confirm button
 * and adds a ReceiveSmsCodeFragment child under a fixed tag. On confirm, the child's code goes
 * into the shared request object, the code is submitted only if SMS code auth is enabled, and then
 * the issuance request is sent. The captcha flow runs through showCaptcha, onRefreshCaptcha and
 * onSendCaptcha. Text results are appended to the child's code.
 */
package app.giftcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import model.CardIssuanceInfo;
import app.model.RejectionInfo;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui.dialog.CaptchaDialogFragment.CaptchaListener;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class GiftCardIssuanceFragment extends BaseFragment implements SmsCodeListener, CaptchaListener {

    private View rootView;
    /**
     * A single request object is reused across confirm clicks; only its confirm code is set in
     * this class.
     */
    private CardIssuanceInfo request = new CardIssuanceInfo();
    private boolean submitted = false;


    /**
     * Despite the name, this requests a new captcha. Both a captcha refresh and the send-error
     * dialog come through here.
     */
    private void resendSms() {
        BankActions.requestCaptcha(requireActivity());
    }

    public static GiftCardIssuanceFragment newInstance() {
        return new GiftCardIssuanceFragment();
    }

    /**
     * Returns null until the child transaction has executed; onTextResult checks for that case.
     */
    private ReceiveSmsCodeFragment getPinDetailFragment() {
        return (ReceiveSmsCodeFragment)findChildFragment("pinDetailFragmentTag");
    }
    private void bindConfirmButton(View rootView) {
        SecureButton confirmButton = rootView.findViewById(R.id.virtual_card_issuance_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is copied in before the optional submit, so the request carries it even
                // when SMS auth is disabled.
                request.setConfirmCode(getPinDetailFragment().getReceivedCode());
                try {
                    // If this throws, the issuance request is skipped and the exception's message
                    // resource is shown.
                    confirmPinIfRequired();
                    BankActions.sendCardIssuanceRequest(requireActivity(), request);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void addPinDetailFragment(View rootView) {
        ReceiveSmsCodeFragment existing = getPinDetailFragment();
        // After recreation the child manager restores the child under its tag, so only the
        // listener is set again and no duplicate is added.
        if (existing != null) {
            existing.setListener(this);
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ReceiveSmsCodeFragment fragment = ReceiveSmsCodeFragment.newInstance();
        fragment.setListener(this);
        ft.add(R.id.receive_sms_code, fragment, "pinDetailFragmentTag");
        // commit is asynchronous, so getPinDetailFragment can still return null right after this.
        ft.commit();
    }


    @Override
    public void onRefreshCaptcha(DialogFragment dialog) {
        resendSms();
        // The current dialog is closed once a new captcha has been requested.
        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment dialog) {
        String code = ((EditText) dialog.getDialog().findViewById(R.id.captcha_text)).getText().toString();
        RejectionInfo rejectionInfo = new RejectionInfo();
        rejectionInfo.setReason(code);
        // The reason field carries the typed captcha text, tagged with ServiceType.OGI.
        rejectionInfo.setStatus(ServiceType.OGI);
        BankActions.submitCaptcha(requireActivity(), rejectionInfo);
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_gift_card_issuance;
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
    public void onTextResult(String str) {
        super.onTextResult(str);
        if (getPinDetailFragment() != null) {
            getPinDetailFragment().appendCode(str);
        }
    }

    public void showCaptcha(byte[] imageBytes) {
        // decodeByteArray returns null for bytes it cannot decode, and that null bitmap is still
        // passed to the dialog.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        DialogFragment dialog = CaptchaDialogFragment.newInstance(bitmap, "giftCardIssuanceFragment", null);
        dialog.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_card_issuance, container, false);
        bindConfirmButton(rootView);
        addPinDetailFragment(rootView);
        return rootView;
    }

    public void clearPinDetailInput() {
        getPinDetailFragment().resendCode();
    }

    public void submitPinDetail() {
        getPinDetailFragment().onCodeSent();
    }

    public void confirmPinIfRequired() throws ResourceMessageException {
        // When SMS code auth is off, nothing is submitted and no exception can come from here.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            getPinDetailFragment().submitCode();
        }
    }

    @Override
    public void requestResend() {
        BankActions.requestSmsCode(requireActivity(), ServiceType.OGI);
    }

    @Override
    public void onSendError(DialogFragment dialogFragment, ResourceMessageException e) {
        // The exception is not shown; the dialog has an empty title, and tapping its action
        // requests a captcha through resendSms.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendSms();
            }
        });

    }
}
