/*
 * Shows a captcha image in a dialog and passes the user's answer to a host fragment that is found
 * by tag. The image, the host tag and the card number travel in the fragment arguments. onAttach
 * reads them back and resolves the host, which must be a BaseFragment that implements
 * CaptchaListener. setupViews hides the OTP section and picks the description text for a fixed
 * list of host tags, and the send button checks the card PIN only for tags outside that list. The
 * call button starts a countdown, registers this dialog with BaseActivity and sends an OTP
 * activation request; onAction stops the countdown when the host calls back.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.model.ActivationRequest;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class CaptchaDialogFragment extends androidx.fragment.app.DialogFragment implements BaseActivity.Callback {
    /**
     * Implemented by the host fragment. Each callback receives this dialog as its argument.
     */
    public interface CaptchaListener {
        void onRefreshCaptcha(androidx.fragment.app.DialogFragment dialog);

        void onSendCaptcha(androidx.fragment.app.DialogFragment dialog);

        void onSendError(androidx.fragment.app.DialogFragment dialog, ResourceMessageException error);
    }

    private String fragmentTag;
    private ImageView captchaImage;
    /**
     * Both fields hold the same host fragment, resolved in onAttach: callback typed as
     * BaseFragment and listener typed as CaptchaListener.
     */
    private BaseFragment callback;
    CaptchaDialogFragment.CaptchaListener listener;

    private OneTimePressButton callHarimButton;
    ProgressBar progressBar;
    /**
     * Stays null until the call button is first pressed; onDestroy checks for that before
     * cancelling.
     */
    CountDownTimer countDownTimer;
    Bitmap captchaBitmap;
    String cardNumber;


    public CaptchaDialogFragment() {
    }

    /**
     * The values go into the arguments Bundle rather than into fields, so a fragment recreated
     * through the no-argument constructor still gets them back in onAttach.
     */
    public CaptchaDialogFragment(Bitmap captchaBitmap, String fragmentTag, String cardNumber) {
        Bundle args = new Bundle();
        args.putString("fragmentTag", fragmentTag);
        args.putParcelable("captchaBitmap", captchaBitmap);
        args.putString("cardNumber", cardNumber);
        setArguments(args);
    }

    private void setupViews(View v) {
        captchaImage = v.findViewById(R.id.forget_user_pass_captcha_image);
        // captchaBitmap is already set here because onAttach runs before onCreateDialog, which
        // calls this method.
        captchaImage.setImageBitmap(captchaBitmap);

        LinearLayout otpLayout = v.findViewById(R.id.otp_layout_dialog);

        // Host tags are matched without regard to case. The send handler in onCreateDialog repeats
        // exactly this list to skip the card PIN check. Keeping both lists identical keeps the
        // hidden OTP section paired with the skipped PIN check.
        if ("lanteRiaStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                "changeCardPin2StepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                "accountOpeningStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                "giftCardIssuanceFragment".equalsIgnoreCase(fragmentTag) ||
                "insurancePaymentFragment".equalsIgnoreCase(fragmentTag) ||
                "loanPaymentFragment".equalsIgnoreCase(fragmentTag) ||
                "interbankLoanPaymentStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                "disableFinancialServicesFragment".equalsIgnoreCase(fragmentTag) ||
                "virtualCardInquiryFragment".equalsIgnoreCase(fragmentTag) ||
                "virtualCardIssuanceFragment".equalsIgnoreCase(fragmentTag) ||
                "standingOrderConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                "standingOrderEditFragment".equalsIgnoreCase(fragmentTag) ||
                "chequeAmountFragment".equalsIgnoreCase(fragmentTag) ||
                "batchChequeAmountListFragment".equalsIgnoreCase(fragmentTag) ||
                "giftCardInquiryConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                "loginConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                "chequebookRequestConfirmFragment".equalsIgnoreCase(fragmentTag)) {

            otpLayout.setVisibility(View.GONE);

            TextView dialog_desc_label = v.findViewById(R.id.dialog_desc_label);
            // Two tags always get the resend wording. The payment, virtual card, standing order
            // and cheque tags get it only when AppConfig.isSmsCodeAuthEnabled() is true. Every other tag in
            // the outer list gets the confirm wording.
            if ("giftCardInquiryConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                    (AppConfig.isSmsCodeAuthEnabled() && (
                            "insurancePaymentFragment".equalsIgnoreCase(fragmentTag)
                                    || "loanPaymentFragment".equalsIgnoreCase(fragmentTag)
                                    || "interbankLoanPaymentStepTwoFragment".equalsIgnoreCase(fragmentTag)
                                    || "disableFinancialServicesFragment".equalsIgnoreCase(fragmentTag)
                                    || "virtualCardInquiryFragment".equalsIgnoreCase(fragmentTag)
                                    || "virtualCardIssuanceFragment".equalsIgnoreCase(fragmentTag)
                                    || "giftCardIssuanceFragment".equalsIgnoreCase(fragmentTag)
                                    || "standingOrderConfirmFragment".equalsIgnoreCase(fragmentTag)
                                    || "chequeAmountFragment".equalsIgnoreCase(fragmentTag)
                                    || "batchChequeAmountListFragment".equalsIgnoreCase(fragmentTag)
                                    || "standingOrderEditFragment".equalsIgnoreCase(fragmentTag))) || "chequebookRequestConfirmFragment".equalsIgnoreCase(fragmentTag))
                dialog_desc_label.setText(R.string.resend_pass_captcha);
            else
                dialog_desc_label.setText(R.string.confirm_code_captcha);
        }


        ImageView refreshCaptchaImage = v.findViewById(R.id.refresh_captcha_image);
        // The dialog does not fetch a new image itself. The host is asked to refresh and receives
        // this dialog to act on.
        refreshCaptchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefreshCaptcha(CaptchaDialogFragment.this);
            }
        });
    }

    /**
     * Equivalent to the three-argument constructor; the values travel through the arguments
     * Bundle.
     */
    public static CaptchaDialogFragment newInstance(Bitmap bitmap, String tag, String cardNumber) {
        return new CaptchaDialogFragment(bitmap, tag, cardNumber);
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());

        // Get the layout inflater
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.captcha_dialog_fragment, null);
        // setupViews must see the freshly inflated view before it is handed to the builder, so the
        // image, the OTP visibility and the description are set before the dialog is built.
        setupViews(v);

        progressBar = v.findViewById(R.id.progress_circle);
        callHarimButton = v.findViewById(R.id.call_harim_btn);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestHarimOtp();
            }
        };
        // Each press calls requestHarimOtp, which starts a new countdown and sends a new
        // activation request.
        callHarimButton.setOnClickListener(onClickListener);

        builder.setView(v)
                // Add action buttons
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reads from the dialog's own window, which holds the view inflated above.
                        // As with any AlertDialog button, the dialog closes after this handler
                        // returns, whatever the outcome.
                        EditText captchaText = getDialog().findViewById(R.id.captcha_text);
                        String captcha = captchaText.getText().toString();

                        try {
                            // Tags outside the list must supply a card PIN. The PIN is validated
                            // before the captcha, so a bad PIN is reported even when the captcha
                            // is also empty.
                            if (!("lanteRiaStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                                    "changeCardPin2StepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                                    "accountOpeningStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                                    "giftCardIssuanceFragment".equalsIgnoreCase(fragmentTag) ||
                                    "insurancePaymentFragment".equalsIgnoreCase(fragmentTag) ||
                                    "loanPaymentFragment".equalsIgnoreCase(fragmentTag) ||
                                    "interbankLoanPaymentStepTwoFragment".equalsIgnoreCase(fragmentTag) ||
                                    "disableFinancialServicesFragment".equalsIgnoreCase(fragmentTag) ||
                                    "virtualCardInquiryFragment".equalsIgnoreCase(fragmentTag) ||
                                    "virtualCardIssuanceFragment".equalsIgnoreCase(fragmentTag) ||
                                    "standingOrderConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                                    "standingOrderEditFragment".equalsIgnoreCase(fragmentTag) ||
                                    "chequeAmountFragment".equalsIgnoreCase(fragmentTag) ||
                                    "batchChequeAmountListFragment".equalsIgnoreCase(fragmentTag) ||
                                    "giftCardInquiryConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                                    "loginConfirmFragment".equalsIgnoreCase(fragmentTag) ||
                                    "chequebookRequestConfirmFragment".equalsIgnoreCase(fragmentTag))) {
                                EditText cardPin2EditText = getDialog().findViewById(R.id.card_pin2);
                                // A ResourceMessageException thrown here skips the captcha check
                                // and goes to onSendError.
                                InputValidator.validateCardPin2(cardPin2EditText.getText().toString());
                            }

                            // An empty captcha never reaches onSendCaptcha. It becomes an error
                            // with a resource message that the host receives through onSendError.
                            if (TextUtils.isEmpty(captcha)) {
                                throw new ResourceMessageException(R.string.empty_captcha_error_message);
                            } else
                                listener.onSendCaptcha(CaptchaDialogFragment.this);

                        } catch (ResourceMessageException e) {
                            listener.onSendError(CaptchaDialogFragment.this, e);
                        }
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read here, before any view is built, so setupViews and requestHarimOtp can
        // use the fields.
        this.fragmentTag = requireArguments().getString("fragmentTag");
        this.captchaBitmap = requireArguments().getParcelable("captchaBitmap");
        this.cardNumber = requireArguments().getString("cardNumber");

        // The host must already be in the activity's support FragmentManager under fragmentTag. A
        // host that is not a BaseFragment and a CaptchaListener fails the cast with
        // ClassCastException.
        this.callback = (BaseFragment) requireActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
        this.listener = (CaptchaDialogFragment.CaptchaListener) callback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.captcha_dialog_fragment, container, false);
        // Pan mode shifts the dialog window rather than resizing it when the keyboard opens over
        // the captcha field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    /** A countdown still running stops with the dialog, and the host no longer calls it back. */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            ((BaseActivity) requireActivity()).setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void onAction() {
        // The host calls this through BaseActivity.Callback after the OTP answer arrives. It stops
        // the countdown and empties the progress circle.
        countDownTimer.cancel();
        ProgressBar progressBarc = requireView().findViewById(R.id.progress_circle);
        progressBarc.setProgress(0);
    }

    //------------ harim otp
    private void requestHarimOtp() {
        progressBar.setVisibility(View.VISIBLE);
        startCountdown();
        // The host tells onAction when the OTP answer comes back.
        ((BaseActivity) requireActivity()).setCallback(this);
        // Dashes are removed from the card number, so "1234-5678-9012-3456" is sent as
        // "1234567890123456". cardNumber must be non-null here.
        ActivationRequest request = new ActivationRequest(this.cardNumber.replaceAll("-", ""), null,
                HarimOtpService.HARIM_OTP_REGISTER.getTransactionType1());
        BankActions.sendActivationRequest(requireActivity(), request);
    }

    private void startCountdown() {
        // The wait time comes from a resource integer, in seconds. The timer fires once per second
        // for that span.
        final int waitSeconds = AppState.getContext().getResources().getInteger(R.integer.otp_wait_time_seconds);
        countDownTimer = new CountDownTimer(waitSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                progressBar.setProgress(110);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed share in percent, using integer division. With
                // waitSeconds 60 and 45000 ms left: 60 - 45 = 15, and 15 * 100 / 60 = 25.
                progressBar.setProgress((int) ((waitSeconds - (millisUntilFinished / 1000)) * 100 / waitSeconds));
            }
        };
        countDownTimer.start();

    }
}
