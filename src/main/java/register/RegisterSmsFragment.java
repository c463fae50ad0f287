/*
 * Identification step of registration: collects a dashed card number, a second card PIN and either
 * a national code or a foreigner code, validates them and sends the identification request. When
 * SMS mode is on and the device is on API 23 or later, it asks for SMS permissions first. Where
 * the OTP service supports this screen, an extra button requests a one-time password for the card
 * and starts a countdown on the activity's progress ring; the fragment registers itself as the
 * activity callback so that onAction can stop that countdown. Permission request codes 13 and 131
 * route a granted result back to registration or to the OTP request.
 */
package register;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.LoginCredentials2;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseActivity.Callback;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class RegisterSmsFragment extends BaseFragment implements Callback {

    private EditText cardNumberField;
    private EditText pinField;
    private Switch iranianSwitch;
    private EditText nationalCodeField;
    private EditText foreignerCodeField;
    /**
     * Set only by updateNationalCodeVisibility; false whenever foreigner registration is off.
     */
    private boolean iranianCitizen;
    private LoginCredentials2 registerData;

    private LinearLayout otpLayout;
    private OneTimePressButton harimButton;
    /**
     * Text last seen by the card number watcher; starts empty and is reset to empty in
     * onDestroyView.
     */
    private String lastCardNumber = "";


    /**
     * Set only when an OTP request is sent; onAction cancels it.
     */
    CountDownTimer otpTimer;


    private static RegisterSmsFragment createInstance() {
        RegisterSmsFragment registerSmsFragment = new RegisterSmsFragment();
        Bundle arguments = new Bundle();
        registerSmsFragment.setArguments(arguments);
        return registerSmsFragment;
    }

    public static RegisterSmsFragment newInstance() {
        return createInstance();
    }


    private void bindViews(View view) {
        // Runs first because it binds iranianSwitch, nationalCodeField and foreignerCodeField,
        // which the switch listener below and buildRegisterData use.
        updateNationalCodeVisibility(view);
        this.cardNumberField = view.findViewById(R.id.card_number);
        this.cardNumberField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field leaves lastCardNumber unchanged.
                if (RegisterSmsFragment.this.cardNumberField.getText().length() == 0) {
                    return;
                }
                String currentCharacters = RegisterSmsFragment.this.cardNumberField.getText().toString();
                // setText below calls this listener again; a call whose text equals lastCardNumber
                // does nothing, which ends that chain. The selection is then put at the end so
                // typing continues after the last character.
                if (!currentCharacters.equalsIgnoreCase(RegisterSmsFragment.this.lastCardNumber)) {
                    RegisterSmsFragment.this.lastCardNumber = currentCharacters;
                    RegisterSmsFragment.this.cardNumberField.setText(StringHelper.reformatWithDashes(RegisterSmsFragment.this.cardNumberField.getText().toString()));
                    RegisterSmsFragment.this.cardNumberField.setSelection(RegisterSmsFragment.this.cardNumberField.getText().length());
                }
            }
        });
        this.pinField = view.findViewById(R.id.card_pin2);
        // Long-click on the PIN field follows the config flag.
        if (AppConfig.isPinLongClickEnabled()) {
            this.pinField.setLongClickable(true);
        } else {
            this.pinField.setLongClickable(false);
        }

        this.otpLayout = view.findViewById(R.id.btn_OTP_layout);
        // The fragment registers as the activity callback only when the OTP button exists, since
        // onAction works on the countdown that this button starts.
        if (HarimOtpService.HARIM_OTP_REGISTER_SMS.isCardpin2WithHarimOTPsupport()) {
            ((BaseActivity) requireActivity()).setCallback(this);
            this.otpLayout.setVisibility(View.VISIBLE);
            this.harimButton = view.findViewById(R.id.call_harim_btn);
            this.harimButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RegisterSmsFragment.this.submitOtpRequest();
                }
            });
        } else {
            this.otpLayout.setVisibility(View.GONE);
        }

        this.nationalCodeField = view.findViewById(R.id.national_code);
        ((Button) view.findViewById(R.id.register_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    RegisterSmsFragment.this.validateInput();
                    // Sends at once when SMS mode is off, when below API 23 (no runtime
                    // permissions there), or when all three SMS permissions are granted; otherwise
                    // it asks for them with code 13 and onRequestPermissionsResult sends after a
                    // grant. validateInput has already stored registerData, which sendRegistration
                    // uses.
                    if (!AppState.isSmsMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (RegisterSmsFragment.this.requireActivity().checkSelfPermission("android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED && RegisterSmsFragment.this.requireActivity().checkSelfPermission("android.permission.RECEIVE_SMS") == PackageManager.PERMISSION_GRANTED && RegisterSmsFragment.this.requireActivity().checkSelfPermission("android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED)) {
                        RegisterSmsFragment.this.sendRegistration();
                    } else {
                        RegisterSmsFragment.this.requestPermissions(new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS"}, 13);
                    }
                } catch (ResourceMessageException exc) {
                    exc.printStackTrace();
                    RegisterSmsFragment.this.showErrorRes(exc.getMessageResId());
                }
            }
        });

        // Toggling the switch re-runs the visibility logic, which also updates iranianCitizen.
        if (this.iranianSwitch != null) {
            this.iranianSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterSmsFragment.this.updateNationalCodeVisibility(view);
                }
            });
        }
    }

    private void submitOtpRequest() {
        try {
            // declares the checked exception for the catch below
            if (false) {
                throw (ResourceMessageException) null;
            }
            // Dashes added by the card watcher are stripped both before validation and before
            // building the request; the request's second argument is null.
            InputValidator.validateCardNumberFormat(this.cardNumberField.getText().toString().replaceAll("-", ""), false, true);

            final ActivationRequest request = new ActivationRequest(
                    this.cardNumberField.getText().toString().replaceAll("-", "")
                    , null, HarimOtpService.HARIM_OTP_REGISTER_SMS.getTransactionType1());

            // Same permission rule as the register button but with code 131, so a grant reruns
            // this whole method, validation included.
            if (AppState.isSmsMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (requireActivity().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, 131);
            } else {
                // The countdown starts before the request is sent and is kept so onAction can
                // cancel it.
                this.otpTimer = DialogUtils.startOtpCountdown((ProgressBar) requireActivity().findViewById(R.id.progress_circle));
                BankActions.sendHarimOtpRequest(requireActivity(), request);
            }
        } catch (ResourceMessageException exc) {
            ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
            // The OTP button was reset just above so it can be pressed again; the error shown is a
            // fixed resource, not the exception's own message.
            exc.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }


    private void updateNationalCodeVisibility(View v) {
        this.iranianSwitch = v.findViewById(R.id.iranian_switch);
        this.nationalCodeField = v.findViewById(R.id.national_code);


        this.foreignerCodeField = v.findViewById(R.id.foreigner_code);

        boolean isForeignerSupported = AppConfig.isForeignerRegistrationSupported();

        // Without foreigner support the switch and foreigner code are hidden and the national code
        // is always asked for; with it, the switch decides: checked shows the national code,
        // unchecked the foreigner code.
        if (!isForeignerSupported) {
            this.iranianCitizen = false;
            this.nationalCodeField.setVisibility(View.VISIBLE);
            this.iranianSwitch.setVisibility(View.GONE);

            this.foreignerCodeField.setVisibility(View.GONE);
        } else {
            this.iranianSwitch.setVisibility(View.VISIBLE);
            this.iranianCitizen = this.iranianSwitch.isChecked();
            if (this.iranianCitizen) {
                this.nationalCodeField.setVisibility(View.VISIBLE);

                this.foreignerCodeField.setVisibility(View.GONE);
            } else {
                this.nationalCodeField.setVisibility(View.GONE);

                this.foreignerCodeField.setVisibility(View.VISIBLE);
            }
        }
    }

    private LoginCredentials2 buildRegisterData() {

        LoginCredentials2 fields = new LoginCredentials2();
        // LoginCredentials2 slots carry this screen's values: the dash-free card number goes in as
        // national code, the PIN as session id, the citizen flag as remember-me and the chosen id
        // code as OTP code.
        fields.setNationalCode(this.cardNumberField.getText().toString().replaceAll("-", ""));
        fields.setSessionId(this.pinField.getText().toString());

        fields.setRememberMe(this.iranianCitizen);
        EditText nationalCodeField;
        // The condition reduces to foreigner support on and iranianCitizen false. For example,
        // support on with the switch off picks foreignerCodeField; support on with the switch on,
        // or support off, picks nationalCodeField.
        if (AppConfig.isForeignerRegistrationSupported() && (!AppConfig.isForeignerRegistrationSupported() || !this.iranianCitizen)) {

            nationalCodeField = this.foreignerCodeField;
        } else {

            nationalCodeField = this.nationalCodeField;
        }

        fields.setOtpCode(nationalCodeField.getText().toString());


        return fields;
    }


    private void sendRegistration() {
        BankActions.sendRegisterIdentification(requireActivity(), this.registerData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. Code 13 comes from the register button and 131 from
        // the OTP request; any other code is ignored.
        if (requestCode != 13) {
            if (requestCode == 131 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                submitOtpRequest();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendRegistration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.register_identification_info;
    }

    @Override
    public boolean hasCustomTitle() {
        return !AppConfig.usesDefaultTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_sms, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TextView textView = this.cardNumberField;
        if (textView != null) {
            textView.setText("");
        }
        TextView textView2 = this.pinField;
        if (textView2 != null) {
            textView2.setText("");
        }
        TextView textView3 = this.nationalCodeField;
        if (textView3 != null) {
            textView3.setText("");
        }
        if (this.registerData != null) {
            this.registerData = null;
        }
        // lastCardNumber is only ever set to non-null text, so this always resets it to empty, and
        // the next text typed gets formatted again.
        if (this.lastCardNumber != null) {
            this.lastCardNumber = "";
        }
        TextView textView4 = this.foreignerCodeField;
        if (textView4 != null) {
            textView4.setText("");
        }
    }

    public void validateInput() throws ResourceMessageException {
        // Stores the built credentials before validation, so registerData holds them even if
        // validation throws; sendRegistration sends this field.
        this.registerData = buildRegisterData();
        InputValidator.validateIdentityAndCard(this.registerData);
    }

    @Override
    public void onAction() {
        // Stops the countdown and empties the progress ring; otpTimer must have been set by
        // submitOtpRequest before the activity calls this.
        otpTimer.cancel();
        ((ProgressBar) requireActivity().findViewById(R.id.progress_circle)).setProgress(0);
    }
}
