/*
 * Screen that asks for a card's PIN2 and then, depending on the SmsServiceType in its arguments,
 * requests the card's balance, invoices, block or attached accounts through BankActions; the same
 * type picks the action bar title. The fragment registers as the activity callback in
 * onCreateView, so onAction can cancel the countdown that a Harim OTP request starts on this
 * view's progress_circle. The Harim OTP row is shown only when the HarimOtpService from the
 * arguments supports it and the Bon card OTP button case does not apply. Confirm checks only the
 * PIN and sends a KeyLabelPair of dashless card number and PIN.
 */
package app.card.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.ActivationRequest;
import app.model.KeyLabelPair;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class CardPinFragment extends BaseFragment implements BaseActivity.Callback {

    private EditText pinInput;
    private TextView cardNumberView;
    /**
     * Read from the arguments; getTitleResId and the confirm handler both branch on it.
     */
    private SmsServiceType cardServiceType;
    private CardType cardType;
    /**
     * Rebuilt on every confirm press before the chosen request method reads it.
     */
    private KeyLabelPair cardInfoRequest;
    CountDownTimer countDownTimer;
    private LinearLayout otpLayout;

    private OneTimePressButton harimCallButton;

    /**
     * Kept so the OTP code and onAction find the progress circle and Harim button in this
     * fragment's own layout rather than the activity's.
     */
    View rootView;

    /**
     * Read from the arguments in onCreateView, so each instance keeps its own operation, also
     * after the system recreates the fragment.
     */
    private HarimOtpService pinOperation;

    @Override
    public int getTitleResId() {
        // Types other than these four get the card list title.
        if(cardServiceType.equals(SmsServiceType.CARD_BALANCE)){
            return R.string.action_bar_title_card_balance;
        }
        else if(cardServiceType.equals(SmsServiceType.CARD_INVOICE)){
            return R.string.action_bar_title_card_invoice_list;
        }
        else if(cardServiceType.equals(SmsServiceType.CARD_BLOCK)){
            return R.string.action_bar_title_card_block;
        }
        else if(cardServiceType.equals(SmsServiceType.CARD_ATTACHED_ACCOUNTS)){
            return R.string.action_bar_title_card_attached_accounts;
        }
        else
        return R.string.action_bar_title_card_list;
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
        // Appends activity-delivered text to the PIN only while that field has focus.
        if (!TextUtils.isEmpty(result) && pinInput.hasFocus()) {
            pinInput.setText(pinInput.getText() + result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean showOTPButton;
        rootView = inflater.inflate(R.layout.fragment_card_pin, container, false);

        ((BaseActivity) getActivity()).setCallback(this);

        pinInput = rootView.findViewById(R.id.card_pin2);
        cardNumberView = rootView.findViewById(R.id.card_details_card_number);

        if (AppConfig.isPinLongClickEnabled()) {
            pinInput.setLongClickable(true);
        } else {
            pinInput.setLongClickable(false);
        }

        otpLayout = rootView.findViewById(R.id.btn_OTP_layout);
        if (getArguments() != null) {
            // cardType may be absent because newInstance stores it only when non-null, so it reads
            // back as null.
            cardServiceType = (SmsServiceType) getArguments().getSerializable("cardServiceType");
            cardNumberView.setText(StringHelper.insertDashes(getArguments().getString("cardNumber")));
            cardType = (CardType) getArguments().getSerializable("cardType");
            pinOperation = (HarimOtpService) getArguments().getSerializable("pinOperation");
        }
        // The Bon card OTP case applies only to balance, invoice or block pages; attached accounts
        // is excluded.
        boolean isPageValid = getArguments() != null && (cardServiceType.equals(SmsServiceType.CARD_BALANCE)
                || cardServiceType.equals(SmsServiceType.CARD_INVOICE) || cardServiceType.equals(SmsServiceType.CARD_BLOCK));

        // A missing card type counts as not a Bon card.
        boolean isBonCard = getArguments() != null && cardType != null ? cardType.isBonCard() : false;


        // showOTPButton ends up true only when Bon card OTP is enabled or supported, the page is
        // valid and the card is a Bon card.
        if (
                (!AppConfig.isBonCardOtpEnabled() && !AppConfig.isBonCardOtpSupported()) || // Bon Card OTP is deactivated
                        !isPageValid || // not a balance, invoice or block request
                        !isBonCard // Is not a Bon card
        ) {
            showOTPButton = false;
        } else {
            showOTPButton = true;
        }
        // The Harim row needs showOTPButton false: a Bon card balance request with Bon card OTP
        // enabled hides it, while a non-Bon card with a supporting pinOperation shows it.
        if (pinOperation.isCardpin2WithHarimOTPsupport() && !showOTPButton) {
            otpLayout.setVisibility(View.VISIBLE);
            harimCallButton = rootView.findViewById(R.id.call_harim_btn);
            harimCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the displayed, dashed number; startHarimOtpRequest strips the dashes.
                    startHarimOtpRequest(cardNumberView.getText().toString(), pinOperation);
                }
            });
        }
        else {
            otpLayout.setVisibility(View.GONE);
        }

        setupConfirmButton(rootView);

        return rootView;
    }

    private KeyLabelPair createCardRequest() {
        KeyLabelPair cardRequest = new KeyLabelPair();
        cardRequest.setLabel(pinInput.getText().toString());
        // Key is the card number without display dashes; label is the typed PIN.
        cardRequest.setKey(cardNumberView.getText().toString().replaceAll("-", ""));
        return cardRequest;
    }

    private void setupConfirmButton(View rootView) {
        Button confirmButton = rootView.findViewById(R.id.card_details_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Only the PIN is checked; a failure throws before the request is built and
                    // shows that check's message resource.
                    validatePin();
                    cardInfoRequest = createCardRequest();
                    // For a service type outside these four the request is built but nothing is
                    // sent.
                    if(cardServiceType.equals(SmsServiceType.CARD_BALANCE)){
                        showCardBalance();
                    }
                    else if(cardServiceType.equals(SmsServiceType.CARD_INVOICE)){
                        showCardInvoices();
                    }
                    else if(cardServiceType.equals(SmsServiceType.CARD_BLOCK)){
                        blockCard();
                    }
                    else if(cardServiceType.equals(SmsServiceType.CARD_ATTACHED_ACCOUNTS)){
                        showAttachedAccounts();
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void showCardBalance() {
        BankActions.requestCardBalance(getActivity(), cardInfoRequest);
    }

    private void showCardInvoices() {
        BankActions.requestCardInvoices(getActivity(), cardInfoRequest);
    }

    private void showAttachedAccounts() {
        BankActions.requestCardAttachedAccounts(getActivity(), cardInfoRequest);
    }

    private void blockCard() {
        BankActions.requestCardBlock(getActivity(), cardInfoRequest);
    }

    /**
     * Validates the card number, starts the countdown and asks the server for a Harim OTP
     * @param cardNumber User's card number
     */
    private void startHarimOtpRequest(String cardNumber, HarimOtpService harimOtpService) {
        try {
            // The dashless form is validated, and the request below carries the same form.
            InputValidator.validateCardNumberFormat(cardNumber.replaceAll("-", ""), false, true);
            ActivationRequest request = new ActivationRequest(cardNumber.replaceAll("-", ""), null, harimOtpService.getTransactionType1());
            // The countdown starts only after validation and request building succeed, and is kept
            // in countDownTimer for onAction.
            countDownTimer = DialogUtils.startOtpCountdown((ProgressBar) rootView.findViewById(R.id.progress_circle));
            BankActions.requestHarimOtp(getActivity(), request);

        } catch (ResourceMessageException e) {
            ((OneTimePressButton) rootView.findViewById(R.id.call_harim_btn)).reset();
            e.printStackTrace();
            // Resetting the one-time-press button above lets the user retry; the fixed
            // harim_params message is shown rather than the exception's.
            showErrorRes(R.string.harim_params);
        }
    }

    public void validatePin() throws ResourceMessageException {
        // InputValidator applies the PIN2 rule and throws ResourceMessageException on failure.
        InputValidator.validateCardPin2(pinInput.getText().toString());
    }

    /**
     * Returns a {@link CardPinFragment} for the given card and service; the Harim OTP service is kept in the arguments.
     */
    public static CardPinFragment newInstance(String pan,CardType cardType, SmsServiceType cardServiceType, HarimOtpService pinOperation) {
        CardPinFragment fragment = new CardPinFragment();
        Bundle args = new Bundle();
        args.putString("cardNumber", pan);
        args.putSerializable("cardServiceType", cardServiceType);
        // Skipping a null cardType leaves the key absent, which onCreateView reads as null.
        if (cardType != null) {
            args.putSerializable("cardType", cardType);
        }
        args.putSerializable("pinOperation", pinOperation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAction() {
        // Invoked through the activity callback set in onCreateView; cancels the OTP countdown and
        // zeroes this view's progress circle.
        countDownTimer.cancel();
        ((ProgressBar) rootView.findViewById(R.id.progress_circle)).setProgress(0);
    }
}
