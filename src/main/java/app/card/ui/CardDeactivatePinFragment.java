/*
 * Screen that collects a card's PIN2, CVV2 and expiry date to deactivate PIN2, showing the dashed
 * card number passed in the arguments. An optional Harim OTP button appears only when
 * HARIM_OTP_CARDPIN2DEACTIVE reports support. It validates the dashless number, starts a countdown
 * on the activity's progress_circle and requests an OTP; in that case the fragment registers as
 * the activity callback so onAction can stop the countdown. The confirm button validates the
 * inputs, builds a BankAccountInfo from the token and fields into the shared cardRequest field,
 * and sends it with BankActions.confirmCardPin2Deactivation. The two expiry fields hand focus to
 * each other as each becomes complete.
 */
package app.card.ui;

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
import android.widget.TextView;

import app.model.ActivationRequest;
import app.model.BankAccountInfo;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class CardDeactivatePinFragment extends BaseFragment implements BaseActivity.Callback {

    private EditText pinInput;
    private EditText expMonthInput;
    private EditText expYearInput;
    private EditText cvv2Input;
    private TextView cardNumberView;
    /**
     * Rebuilt by createCardRequest on each confirm press and then read by deactivateCard, so it
     * must be assigned before that call.
     */
    private BankAccountInfo cardRequest;
    /**
     * Set when an OTP request starts; onAction cancels it.
     */
    CountDownTimer countDownTimer;
    private LinearLayout otpLayout;
    private OneTimePressButton harimCallButton;

    /**
     * Taken from the arguments and sent as the request's alias; it stays null if no arguments were
     * given.
     */
    private String cardToken;

    @Override
    public int getTitleResId() {
        return R.string.card_deactive_pin2;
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
        // Text delivered by the activity is appended to the PIN only while that field has focus; a
        // null or empty result is ignored.
        if (!TextUtils.isEmpty(result) && pinInput.hasFocus()) {
            pinInput.setText(pinInput.getText() + result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_deactive_pin, container, false);

        cardNumberView = rootView.findViewById(R.id.card_details_card_number);
        pinInput = rootView.findViewById(R.id.card_pin2);

        // Long-press on the PIN field is allowed only when the app setting enables it.
        if (AppConfig.isPinLongClickEnabled()) {
            pinInput.setLongClickable(true);
        } else {
            pinInput.setLongClickable(false);
        }

        otpLayout = rootView.findViewById(R.id.btn_OTP_layout);

        // Only with OTP support does this fragment register as the activity callback and wire the
        // Harim button; otherwise the OTP row is hidden and no callback is set here.
        if (HarimOtpService.HARIM_OTP_CARDPIN2DEACTIVE.isCardpin2WithHarimOTPsupport()) {
            ((BaseActivity) getActivity()).setCallback(this);
            otpLayout.setVisibility(View.VISIBLE);
            harimCallButton = rootView.findViewById(R.id.call_harim_btn);
            harimCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startHarimOtpDeactivation();
                }
            });
        }
        else {
            otpLayout.setVisibility(View.GONE);
        }
        cvv2Input = rootView.findViewById(R.id.card_details_cvv2);
        setupExpiryFields(rootView);

        if (getArguments() != null) {
            // insertDashes formats the raw number for display; both the OTP request and its
            // validation strip the dashes again with replaceAll.
            cardNumberView.setText(StringHelper.insertDashes(getArguments().getString("cardNumber")));
            this.cardToken = getArguments().getString("cardToken");
        }

        setupConfirmButton(rootView);

        return rootView;
    }

    private void startHarimOtpDeactivation() {
        try {
            // The dashless form is validated, matching what goes into the request; a
            // ResourceMessageException skips both the countdown and the request.
            InputValidator.validateCardNumberFormat(cardNumberView.getText().toString().replaceAll("-", ""), false, true);
            // The countdown starts before the request is sent and is kept so onAction can cancel
            // it.
            countDownTimer = DialogUtils.startOtpCountdown((ProgressBar) getActivity().findViewById(R.id.progress_circle));
            // The second constructor argument is null here; the transaction type comes from the
            // PIN2 deactivation OTP service.
            ActivationRequest request = new ActivationRequest(cardNumberView.getText().toString().replaceAll("-", ""), null, HarimOtpService.HARIM_OTP_CARDPIN2DEACTIVE.getTransactionType1());
            BankActions.requestHarimOtp(getActivity(), request);

        } catch (ResourceMessageException e) {
            ((OneTimePressButton) getActivity().findViewById(R.id.call_harim_btn)).reset();
            // The button reset just above lets the user press again; the message shown is the
            // fixed harim_params text, not the exception's own resource.
            e.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }

    private BankAccountInfo createCardRequest() {
        // Maps the form onto BankAccountInfo as the code stands: alias gets the card token, bank
        // the PIN2, branch the CVV2 and sheet the expiry from getExpiryDate.
        BankAccountInfo cardRequest = new BankAccountInfo();
        cardRequest.setAlias(cardToken);
        cardRequest.setBank(pinInput.getText().toString());
        cardRequest.setBranch(cvv2Input.getText().toString());
        cardRequest.setSheet(getExpiryDate());
        return cardRequest;
    }

    private void setupConfirmButton(View rootView) {
        Button confirmButton = rootView.findViewById(R.id.card_details_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Validation runs first; any failed check throws, so no request is built or
                    // sent, and that check's message resource is shown.
                    validateInputs();
                    cardRequest = createCardRequest();
                    deactivateCard();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /** The second step: the token from the first step with the PIN2, CVV2 and expiry. */
    private void deactivateCard() {
        // Sends the request the confirm handler just built, with the activity as context.
        BankActions.confirmCardPin2Deactivation(getActivity(), cardRequest);
    }

    private void setupExpiryFields(View rootView) {
        expYearInput = rootView.findViewById(R.id.card_details_date_year);
        expMonthInput = rootView.findViewById(R.id.card_details_date_month);

        expYearInput.setHint(getString(R.string.payments_expire_date_year_hint));
        expMonthInput.setHint(getString(R.string.payments_expire_date_month_hint));

        expYearInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Parsing fails for an empty or non-numeric field, which keeps focus here.
                    // Focus moves to the month only with exactly two digits and a nonzero value:
                    // "05" moves, "00" stays.
                    int yearValue = Integer.parseInt(s.toString());
                    if (expYearInput.getText().toString().length() == 2 && yearValue != 0) {
                        expMonthInput.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    // not a number yet, keep the focus
                }
            }
        });

        expMonthInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String month = expMonthInput.getText().toString();
                try {
                    // Focus jumps to the year once two digits are typed, the value is at most 12
                    // and the text is not "00": "07" moves, "13" or "00" stays, and a single "7"
                    // never moves focus.
                    int monthValue = Integer.parseInt(s.toString());
                    if (monthValue <= 12 && month.length() == 2 && !month.equals("00")) {
                        expYearInput.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    // not a number yet, keep the focus
                }
            }
        });
    }

    public String getExpiryDate() {
        String expYear = expYearInput.getText().toString();
        String expMonth = expMonthInput.getText().toString();
        // A single-digit month is zero-padded and appended after the year, e.g. year "27" and
        // month "3" give "2703"; validateInputs does the checks.
        expMonth = expMonth.length() == 1 ? "0" + expMonth : expMonth;
        return expYear + expMonth;
    }

    public void validateInputs() throws ResourceMessageException {
        InputValidator.validateCardPin2(pinInput.getText().toString());
        // An empty field becomes null so the next check throws the empty-CVV2 message.
        String cvv2 = cvv2Input.getText().length() > 0 ? cvv2Input.getText().toString() : null;
        if (TextUtils.isEmpty(cvv2)) {
            throw new ResourceMessageException(R.string.empty_card_cvv2_error_message);
        }
        // CVV2 must be at least three characters long.
        if (cvv2.length() < 3) {
            throw new ResourceMessageException(R.string.card_cvv2_length_error_message);
        }
        // Builds the same year plus padded month string as getExpiryDate, so the checks cover
        // exactly what is sent.
        String expYear = expYearInput.getText().toString();
        String expMonth = expMonthInput.getText().toString();
        expMonth = expMonth.length() == 1 ? "0" + expMonth : expMonth;
        String expDate = expYear + expMonth;
        // Empty only when both fields are empty; a lone month "3" becomes "03" and fails the
        // length check instead.
        if (TextUtils.isEmpty(expDate)) {
            throw new ResourceMessageException(R.string.empty_card_expire_date_error_message);
        }
        if (expDate.length() < 4) {
            throw new ResourceMessageException(R.string.card_expire_date_length_error_message);
        }
        if (!StringHelper.isValidExpiryDate(expDate)) {
            throw new ResourceMessageException(R.string.card_expire_date_format_error_message);
        }
    }

    /**
     * Returns a {@link CardDeactivatePinFragment} for the given card number and card token.
     */
    public static CardDeactivatePinFragment newInstance(String cardNumber, String cardToken) {
        // Both values travel in the arguments bundle, which onCreateView reads back.
        CardDeactivatePinFragment fragment = new CardDeactivatePinFragment();
        Bundle args = new Bundle();
        args.putString("cardNumber", cardNumber);
        args.putString("cardToken", cardToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAction() {
        // Called through the activity callback: stops the OTP countdown and clears the activity's
        // progress circle.
        countDownTimer.cancel();
        ((ProgressBar) getActivity().findViewById(R.id.progress_circle)).setProgress(0);
    }
}
