/*
 * Shows the gift card number passed in the arguments, hosts a ReceiveSmsCodeFragment child for the
 * one-time code, and on confirm sends the code and the card number through
 * BankActions.confirmGiftCardInquiry. onCreateView reads the arguments and adds the child under
 * the tag pinDetailFragmentTag. onResume, onTextResult, submitInquiry and startPinCountdown all
 * look that child up by the same tag, so they depend on onCreateView having added it. The captcha
 * callbacks build a GiftCardResendInfo from the typed text and the card number and send it through
 * BankActions. showCaptchaDialog turns image bytes into the dialog that feeds those callbacks.
 */
package app.giftcard3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import app.model.ExtendedValue;
import model.GiftCardResendInfo;
import app.model.GiftCardInquiryParams;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;

import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import app.transfer.ResourceMessageException;
import app.bank.dispatch.BankActions;
import app.messages.StringHelper;

public class GiftCardInquiryConfirmFragment extends BaseFragment
        implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {

    /**
     * Asks BankActions for a new captcha for the hosting activity. Both the dialog's refresh
     * callback and the prompt shown by onSendError use it.
     */
    private void requestCaptcha() {
        BankActions.requestCaptcha(requireActivity());
    }

    /**
     * Filled in two steps on each confirm click: the received code first, then the card number in
     * submitInquiry. Only then is it validated and sent. The same object is reused for every
     * click.
     */
    private ExtendedValue inquiryRequest = new ExtendedValue();
    private TextView cardNumberView;
    private GiftCardInquiryParams giftCardData;
    private View rootView;
    /**
     * Reused for every captcha submission. Each call to onSendCaptcha overwrites its captcha text
     * and card number.
     */
    private GiftCardResendInfo captchaRequest = new GiftCardResendInfo();
    /**
     * Makes the onCodeSent call in onResume happen only once per instance.
     */
    private boolean firstResume = true;

    /**
     * Stores the card data under giftCardInquiryData, which is the key setupViews reads back. The
     * data goes into the Bundle as a Serializable.
     */
    public static GiftCardInquiryConfirmFragment newInstance(
            GiftCardInquiryParams giftCardData) {
        GiftCardInquiryConfirmFragment inquiryConfirmFragment = new GiftCardInquiryConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftCardInquiryData", giftCardData);
        inquiryConfirmFragment.setArguments(bundle);
        return inquiryConfirmFragment;
    }

    /**
     * Looks the child up with the same tag that showPinDialog adds it under, so the two strings
     * must stay equal.
     */
    private ReceiveSmsCodeFragment getPinDialog() {
        return (ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag");
    }

    private void setupViews(View view) {
        giftCardData =
                (GiftCardInquiryParams) getArguments().getSerializable("giftCardInquiryData");
        cardNumberView = view.findViewById(R.id.gift_card_inquiry_card_number);
        // The view shows the number with dashes. submitInquiry later reads it back from this view
        // and removes every dash, so the text in this view is where the sent number comes from.
        String consistentCard = StringHelper.formatWithDashes(giftCardData.getCardNo());
        cardNumberView.setText(consistentCard);

        SecureButton confirmButton = view.findViewById(R.id.gift_card_inquiry_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The order matters. The code is taken from the child first, and then
                    // submitInquiry sets and validates the card number. If validation throws,
                    // confirmGiftCardInquiry is skipped and the exception's message resource is
                    // shown.
                    inquiryRequest.setValue(getPinDialog().getReceivedCode());
                    GiftCardInquiryConfirmFragment.this.submitInquiry();
                    BankActions.confirmGiftCardInquiry(requireActivity(), inquiryRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    GiftCardInquiryConfirmFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void showPinDialog(View view) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ReceiveSmsCodeFragment pinFragment = ReceiveSmsCodeFragment.newInstance();
        pinFragment.setListener(this);
        // Added into the receive_sms_code container under the tag that getPinDialog searches for.
        ft.add(R.id.receive_sms_code, pinFragment, "pinDetailFragmentTag");
        // commit schedules the transaction rather than running it at once.
        ft.commit();
    }

    @Override
    public void requestResend() {

    }

    @Override
    public void onRefreshCaptcha(androidx.fragment.app.DialogFragment dialogFragment) {
        // A new captcha is requested before the current dialog is closed.
        requestCaptcha();
        dialogFragment.dismiss();
    }

    @Override
    public void onSendCaptcha(androidx.fragment.app.DialogFragment dialogFragment) {
        // The text is read straight from the dialog's captcha_text field through getDialog(), so
        // the dialog must still be showing.
        EditText captchaInput = dialogFragment.getDialog().findViewById(R.id.captcha_text);
        String text = captchaInput.getText().toString();
        captchaRequest.setCaptcha(text);
        captchaRequest.setOldCardNo(giftCardData.getCardNo());
        BankActions.sendGiftCardCaptcha(requireActivity(), captchaRequest);
    }

    @Override
    public void onSendError(androidx.fragment.app.DialogFragment dialogFragment, ResourceMessageException e) {
        // Every send error gets the same prompt, with an empty title, and its action requests a
        // new captcha. The exception's own message is not shown.
        showActionDialog("", getString(R.string.enter_data_resend_sms),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestCaptcha();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume only. Later resumes, for example after returning from another
        // screen, do not notify the child again.
        if (firstResume) {
            firstResume = false;
            getPinDialog().onCodeSent();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_gift_card_inquiry;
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
        // Text delivered to this fragment goes to the child's code field, not to any view of this
        // fragment.
        getPinDialog().appendCode(text);
    }

    public void showCaptchaDialog(byte[] captchaByteArray) {
        // Decodes the whole array as one bitmap. BitmapFactory returns null for bytes it cannot
        // decode, and that null image is passed on to the dialog as it is.
        Bitmap captchaImage = BitmapFactory.decodeByteArray(captchaByteArray, 0, captchaByteArray.length);
        CaptchaDialogFragment captchaDialogFragment = CaptchaDialogFragment.newInstance(captchaImage,
                "giftCardInquiryConfirmFragment", null);
        // Shown through the parent fragment manager under the tag captchaDialog.
        captchaDialogFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_card_inquiry_confirm, container, false);
        setupViews(rootView);
        // Adds the code child once each time the view is created, after setupViews has read the
        // arguments.
        showPinDialog(rootView);
        return rootView;

    }

    public void startPinCountdown() {
        // Passes the request on to the child's resendCode.
        getPinDialog().resendCode();
    }

    public void submitInquiry() throws ResourceMessageException {
        // Removes every dash that setupViews put in for display, so "1234-5678" becomes "12345678"
        // before validation.
        String cardNumber = cardNumberView.getText().toString().replaceAll("-", "");
        inquiryRequest.setCardNumber(cardNumber);
        InputValidator.validateGiftCardRequest(inquiryRequest);
        // Reached only when InputValidator.validateGiftCardRequest returns without throwing.
        getPinDialog().submitCode();
    }
}
