/*
 * Lets the user check a gift card balance by entering the card number and second PIN, with an
 * optional one-time-password step. The card number field reformats itself with dashes as the user
 * types, and every request strips the dashes again. When the OTP service supports it, the fragment
 * registers itself as the activity callback, shows the OTP layout and, on its button, starts a
 * countdown and sends an OTP request; onAction later stops that countdown. The balance button
 * builds and validates a KeyLabelPair and passes it to BankActions.requestGiftCardBalance only if
 * validation does not throw.
 */
package app.giftcard2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.KeyLabelPair;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class GiftCardBalanceFragment extends BaseFragment implements BaseActivity.Callback {

    private EditText giftCardNumberInput;

    /**
     * Last text seen by the watcher, used to recognise the change caused by the watcher's own
     * setText and end the reformatting loop.
     */
    private String lastCardNumber = "";

    private KeyLabelPair balanceRequest;
    private EditText cardPin2Input;
    private LinearLayout otpLayout;

    private OneTimePressButton callHarimButton;

    /**
     * Set by requestHarimOtp and cancelled by onAction, so onAction relies on an OTP request
     * having been started first.
     */
    CountDownTimer otpTimer;

    private void requestHarimOtp(){
        try {
            // Dashes inserted by the watcher are removed before validation and again when the
            // activation request is built.
            String cardNumber = giftCardNumberInput.getText().toString().replaceAll("-", "");
            InputValidator.validateCardNumberFormat(cardNumber, false, true);
            otpTimer = DialogUtils.startOtpCountdown( (ProgressBar) getActivity().findViewById(R.id.progress_circle));
            ActivationRequest activationRequest = new ActivationRequest(giftCardNumberInput.getText().toString().replaceAll("-", ""), null,
                    HarimOtpService.HARIM_OTP_CARDGIFT.getTransactionType1());
            BankActions.sendOtpRequest(getActivity(), activationRequest);
        } catch (ResourceMessageException exc) {
            ((OneTimePressButton) getActivity().findViewById(R.id.call_harim_btn)).reset();
            exc.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }

    public static GiftCardBalanceFragment newInstance() {
        GiftCardBalanceFragment fragment = new GiftCardBalanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View fragmentView) {
        giftCardNumberInput = fragmentView.findViewById(R.id.gift_card_number);
        giftCardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (giftCardNumberInput.getText().length() == 0) {
                    return;
                }

                String reformattedResult = giftCardNumberInput.getText().toString();

                // Skip the change caused by the setText call below
                if(reformattedResult.equalsIgnoreCase(lastCardNumber)){
                    return;
                }

                // The raw text is remembered before setText; the nested callback then sees the
                // reformatted text and returns early once reformatting leaves the text unchanged.
                lastCardNumber = reformattedResult;
                giftCardNumberInput.setText(StringHelper.reformatWithDashes(giftCardNumberInput.getText().toString()));
                // Moves the cursor past the reformatted text, including any inserted dashes, so
                // typing continues at the end.
                giftCardNumberInput.setSelection(giftCardNumberInput.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cardPin2Input = fragmentView.findViewById(R.id.card_pin2);
        // Long-click on the PIN field, which opens the text selection and paste actions, is
        // allowed only when the config permits it.
        if (AppConfig.isPinLongClickEnabled()) {
            cardPin2Input.setLongClickable(true);
        } else {
            cardPin2Input.setLongClickable(false);
        }
        otpLayout = fragmentView.findViewById(R.id.btn_OTP_layout);

        if (HarimOtpService.HARIM_OTP_CARDGIFT.isCardpin2WithHarimOTPsupport()) {
            ((BaseActivity) getActivity()).setCallback(this);
            otpLayout.setVisibility(View.VISIBLE);
            callHarimButton = fragmentView.findViewById(R.id.call_harim_btn);
            callHarimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHarimOtp();
                }
            });
        } else {
            otpLayout.setVisibility(View.GONE);
        }
        Button giftCardBalanceBtn = fragmentView.findViewById(R.id.gift_card_balance_btn);
        giftCardBalanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    requestBalance();
                    // Reached only when requestBalance did not throw, so an invalid card or PIN is
                    // never sent.
                    BankActions.requestGiftCardBalance(getActivity(), balanceRequest);
                } catch (ResourceMessageException exc) {
                    exc.printStackTrace();
                    showErrorRes(exc.getMessageResId());
                }
            }
        });
    }

    private KeyLabelPair buildBalanceRequest() {
        KeyLabelPair request = new KeyLabelPair();
        // The label carries the second PIN and the key carries the card number without dashes.
        request.setLabel(cardPin2Input.getText().toString());
        request.setKey(giftCardNumberInput.getText().toString().replaceAll("-", ""));
        return request;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_gift_card_balance;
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
    public void onTextResult(String inputText) {
        super.onTextResult(inputText);

        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        if (giftCardNumberInput.hasFocus()) {
            // Text from an external input source is appended to whichever field has focus;
            // appending to the card number field also triggers the dash reformatting.
            giftCardNumberInput.setText(giftCardNumberInput.getText() + inputText);
        } else if (cardPin2Input.hasFocus()) {
            cardPin2Input.setText(cardPin2Input.getText() + inputText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_gift_card_balance, container, false);
        setupViews(fragmentView);
        return fragmentView;
    }

    public void requestBalance() throws ResourceMessageException {
        balanceRequest = buildBalanceRequest();
        InputValidator.validateCardWithPin(balanceRequest);
    }

    @Override
    public void onAction() {
        // The progress circle is reset to empty along with the cancelled countdown.
        otpTimer.cancel();
        ProgressBar circle = getActivity().findViewById(R.id.progress_circle);
        circle.setProgress(0);
    }
}
