/*
 * Lets the user change an account PIN or, with the forget switch on, request a forgotten one using
 * a card number and card PIN2. onCreateView resolves the account number from the code argument,
 * wires a dash-formatting watcher on the card field, the optional OTP button and the mode switch,
 * then shows the input group for the current mode. Confirm runs submitPin, which validates the new
 * PIN, builds pinRequest and validates it for the mode, and then hands the request to BankActions.
 * The forgetPassMode field drives validation, the request fields and which layouts are visible, so
 * all three must stay in step.
 */
package app.account.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.Beneficiary;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

/**
 * The fragment registers itself as the activity callback only when OTP support is on; onAction
 * then stops the OTP countdown.
 */
public class AccountPinFragment2 extends BaseFragment implements BaseActivity.Callback {
    private EditText cardNumberInput;
    private EditText cardPin2Input;
    private EditText newPinInput;
    private EditText confirmPinInput;
    private EditText currentPinInput;
    private LinearLayout getPassLayout;
    private LinearLayout changePassLayout;
    private LinearLayout newPassLayout;
    private String accountCode;
    private String accountNumber;
    /**
     * Starts false, so the screen opens in change mode; only the switch listener changes it.
     */
    private boolean forgetPassMode = false;
    /**
     * Holds the card text last handled by the watcher, so the onTextChanged call fired by its own
     * setText can stop instead of looping.
     */
    private String lastCardNumber = "";
    /**
     * Rebuilt on each confirm. In forget mode it carries iban, customerId and cardId; in change
     * mode it carries bankName, branch and status.
     */
    private Beneficiary pinRequest;
    private LinearLayout otpLayout;
    private OneTimePressButton callHarimButton;
    /**
     * Assigned only by requestHarimOtp and stays null until then; onAction cancels it.
     */
    CountDownTimer countDownTimer;

    public static AccountPinFragment2 newInstance(
            String accountViewModelCode) {
        AccountPinFragment2 fragment = new AccountPinFragment2();
        Bundle args = new Bundle();
        args.putString("accountCodeData", accountViewModelCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_pin;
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
    public void onTextResult(String rawText) {
        super.onTextResult(rawText);
        if (!TextUtils.isEmpty(rawText)) {
            if (cardNumberInput.hasFocus()) {
                cardNumberInput.setText(cardNumberInput.getText() + rawText);
            } else if (cardPin2Input.hasFocus()) {
                cardPin2Input.setText(cardPin2Input.getText() + rawText);
            } else if (currentPinInput.hasFocus()) {
                currentPinInput.setText(currentPinInput.getText() + rawText);
            } else if (newPinInput.hasFocus()) {
                newPinInput.setText(newPinInput.getText() + rawText);
            } else if (confirmPinInput.hasFocus()) {
                confirmPinInput.setText(confirmPinInput.getText() + rawText);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        View view = layoutInflater.inflate(R.layout.fragment_account_pin, container, false);
        TextView accountNumberText = view.findViewById(R.id.account_pin_account_number);
        // The account number is looked up only when a non-empty code was passed; the repository
        // result is dereferenced directly.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("accountCodeData"))) {
            accountCode = getArguments().getString("accountCodeData");
            accountNumber = AppState.getRepository().findAccountByCode(accountCode).getAccountNo();
            accountNumberText.setText(accountNumber);
        }
        getPassLayout = view.findViewById(R.id.account_pin_get_pass_layout);
        cardNumberInput = view.findViewById(R.id.account_pin_card_number);
        cardNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing a digit stores the new text and rewrites it with dashes. That setText fires
            // this method again with the dashed text, which differs, so it is stored and
            // reformatted once more. The chain ends once reformatting leaves the text equal to
            // lastCardNumber.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, so clearing the field never reformats it and leaves
                // lastCardNumber unchanged.
                if (cardNumberInput.getText().length() == 0) {
                    return;
                }
                String changedCardNumber = cardNumberInput.getText().toString();
                if (changedCardNumber.equalsIgnoreCase(lastCardNumber)) {
                    return;
                }
                lastCardNumber = changedCardNumber;
                cardNumberInput.setText(StringHelper.reformatWithDashes(cardNumberInput.getText().toString()));
                // setText resets the cursor, so it is moved back to the end so that typing
                // continues after the last character.
                cardNumberInput.setSelection(cardNumberInput.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cardPin2Input = view.findViewById(R.id.card_pin2);
        // isCardPin2LongClickEnabled alone decides whether pin2 allows long-press, which opens the text selection and
        // paste menu.
        if (AppConfig.isCardPin2LongClickEnabled()) {
            cardPin2Input.setLongClickable(true);
        } else {
            cardPin2Input.setLongClickable(false);
        }
        otpLayout = view.findViewById(R.id.btn_OTP_layout);
        // The OTP layout and button are wired only when card PIN2 with OTP is supported; otherwise
        // the layout is hidden and callHarimButton stays null.
        if (HarimOtpService.HARIM_OTP_CARD_ELRATIX.isCardpin2WithHarimOTPsupport()) {
            ((BaseActivity) requireActivity()).setCallback(this);
            otpLayout.setVisibility(View.VISIBLE);

            callHarimButton = view.findViewById(R.id.call_harim_btn);
            callHarimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestHarimOtp();
                }
            });
        } else {
            otpLayout.setVisibility(View.GONE);
        }
        newPassLayout = view.findViewById(R.id.account_pin_new_pass_layout);
        newPinInput = view.findViewById(R.id.account_pin_new_pass);
        confirmPinInput = view.findViewById(R.id.account_pin_new_pass_confirm);
        changePassLayout = view.findViewById(R.id.account_pin_change_pass_layout);
        currentPinInput = view.findViewById(R.id.account_pin_current_pass);
        // forgetPassMode is still false here, so the change-PIN layouts are shown first.
        updatePassLayouts();
        Switch forgetPassSwitch = view.findViewById(R.id.account_forget_pass_switch);
        forgetPassSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Inputs are cleared before the mode flips, so values typed in one mode are never
                // sent in the other.
                clearInputs();
                forgetPassMode = checked;
                updatePassLayouts();
            }
        });

        Button confirm = view.findViewById(R.id.account_pin_confirm_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitPin throws before either dispatch, so nothing is sent when validation
                // fails and the exception's message resource is shown instead.
                try {
                    submitPin();
                    if (forgetPassMode)
                        submitPinForget();
                    else
                        submitPinChange();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
        return view;
    }


    /**
     * buildPinRequest must run before the InputValidator calls, because they read pinRequest
     * rather than the inputs. validateNewPin reads the inputs directly, so it can run first.
     */
    public void submitPin() throws ResourceMessageException {
        validateNewPin();
        buildPinRequest();
        if (forgetPassMode) {
            InputValidator.validateCardAndPin2(pinRequest);
        } else {
            InputValidator.validateOldPin(pinRequest);
        }
    }

    /**
     * Dashes added by the watcher are stripped from the card number, so "1234-5678" is sent as
     * "12345678".
     */
    private void buildPinRequest() {
        pinRequest = new Beneficiary();
        if (forgetPassMode) {
            pinRequest.setIban(accountNumber);
            pinRequest.setCustomerId(cardNumberInput.getText().toString().replaceAll("-", ""));
            pinRequest.setCardId(cardPin2Input.getText().toString());
        } else {
            pinRequest.setBankName(accountCode);
            pinRequest.setBranch(currentPinInput.getText().toString());
            pinRequest.setStatus(newPinInput.getText().toString());
        }

    }

    /**
     * Runs only in change mode. It rejects an empty confirmation, then a confirmation shorter than
     * 4 characters, then a case-insensitive mismatch. For example, new "1234" with confirm "12"
     * fails on length, and with confirm "1243" it fails on the mismatch. An empty new PIN skips
     * the mismatch check here.
     */
    private void validateNewPin() throws ResourceMessageException {
        if (!forgetPassMode) {
            if (confirmPinInput.length() == 0) {
                throw new ResourceMessageException(R.string.empty_account_confirm_new_pin_error_message);
            } else if (confirmPinInput.length() < 4) {
                throw new ResourceMessageException(R.string.account_pin_confirm_new_pin_length_error_message);
            } else if (newPinInput.getText().length() > 0 && confirmPinInput.getText().length() > 0 && !newPinInput.getText().toString().equalsIgnoreCase(confirmPinInput.getText().toString())) {
                throw new ResourceMessageException(R.string.new_account_pin_and_confirm_account_pin_do_not_match_error_message);
            }
        }
    }

    /**
     * Forget mode shows only the card and PIN2 group; change mode shows the current-PIN and
     * new-PIN groups.
     */
    private void updatePassLayouts() {
        if (forgetPassMode) {
            getPassLayout.setVisibility(View.VISIBLE);
            changePassLayout.setVisibility(View.GONE);
            newPassLayout.setVisibility(View.GONE);
        } else {
            getPassLayout.setVisibility(View.GONE);
            changePassLayout.setVisibility(View.VISIBLE);
            newPassLayout.setVisibility(View.VISIBLE);
        }
    }

    private void clearInputs() {
        // Setting the card field to "" triggers the watcher, which returns early on empty text.
        cardNumberInput.setText("");
        cardPin2Input.setText("");
        currentPinInput.setText("");
        newPinInput.setText("");
        confirmPinInput.setText("");
    }

    private void submitPinForget() {
        BankActions.requestForgottenAccountPin(requireActivity(), pinRequest);

    }

    private void submitPinChange() {
        BankActions.changeAccountPin(requireActivity(), pinRequest);
    }

    @Override
    public void onAction() {
        countDownTimer.cancel();
        ProgressBar progCircle = requireActivity().findViewById(R.id.progress_circle);
        progCircle.setProgress(0);
    }

    /**
     * The card number, with dashes removed, is validated before the countdown starts or a request
     * is sent. On failure the one-press button is reset so it can be pressed again, and a fixed
     * OTP-parameters error is shown rather than the exception's own message.
     */
    private void requestHarimOtp() {
        try {
            InputValidator.validateCardNumberFormat(cardNumberInput.getText().toString().replaceAll("-", ""), false, true);
            countDownTimer = DialogUtils.startOtpCountdown(requireActivity().findViewById(R.id.progress_circle));
            ActivationRequest activationRequest = new ActivationRequest(cardNumberInput.getText().toString().replaceAll("-", ""),
                    null, HarimOtpService.HARIM_OTP_GET_ACCPIN.getTransactionType1());
            BankActions.requestOtp(requireActivity(), activationRequest);
        } catch (ResourceMessageException e) {
            ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
            e.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }
}
