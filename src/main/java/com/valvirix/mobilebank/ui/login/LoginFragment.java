/*
 * Drives the bank's login screen: it binds the views, switches between internet fields (username
 * and password) and SMS fields (card number and second PIN) according to AppState, and hands
 * validated input to BankActions. primaryInput and secondaryInput point at whichever pair of
 * fields is showing, so showNetLogin or showSmsLogin must run before any input is read.
 * Fingerprint login loads an AES/CBC key from the Android key store, initCipher prepares it for
 * decryption with an IV kept in preferences, and the biometric prompt unlocks that cipher.
 * onAuthenticated then decrypts the stored "name*secret" string and feeds both halves to doLogin,
 * while errorTrace collects step codes that showFingerprintError displays.
 */
package com.valvirix.mobilebank.ui.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.model.ActivationRequest;
import app.model.CustomerAccounts;
import app.model.LoginCredentials2;

import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.DeviceInfo;
import app.messages.StringHelper;
import app.bank.dispatch.BankActions;
import app.fingerprint.BlankChecker;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import landarex.LandaRexFragment;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.ui.login.fingerprint.FingerprintActivity;
import com.valvirix.mobilebank.ui.login.lanteria.ForgetUserNameOrPasswordActivity;
import com.valvirix.mobilebank.ui.login.register.RegisterActivity;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

/**
 * Login screen fragment; onAction comes from BaseActivity.Callback and stops the OTP countdown,
 * and retry comes from LoginActivity.RetryListener and restarts fingerprint setup.
 */
public class LoginFragment extends BaseFragment implements BaseActivity.Callback, LoginActivity.RetryListener {

    /**
     * Tag given to the grid fragment that addLoginGridFragment puts into the login_grid_frame
     * container.
     */
    private static final String LOGIN_GRID_FRAGMENT_TAG = "loginGridFragment";
    /**
     * Request codes that tell apart the two permission requests doLogin can make;
     * onRequestPermissionsResult switches on them.
     */
    private static final int REQUEST_CODE_READ_PHONE_STATE_EMEI = 11;
    private static final int REQUEST_CODE_READ_PERMISSION_SMS_LOGIN = 13;
    /**
     * Argument key for a username to prefill; bindLoginFields reads it and then removes it from
     * the arguments.
     */
    private static final String LOGIN_USER_NAME = "loginUserName";
    /**
     * Containers that showNetLogin and showSmsLogin toggle, so that only one group of login fields
     * is visible at a time.
     */
    private LinearLayout netLoginFields;
    private LinearLayout smsLoginFields;

    private Button internetButton;
    private Button smsButton;
    private EditText usernameField;
    private EditText passwordField;
    private EditText cardNumberField;
    private EditText cardPinField;
    private Button loginButton;

    private View forgetPasswordLayout;
    private Button forgetPasswordButton;
    private View registerRequiredLayout;
    private Button registerRequiredButton;
    private View languageLayout;
    private View connectionLayout;
    private Button faButton;
    private Button enButton;
    private LinearLayout otpLayout;
    private OneTimePressButton callHarimButton;
    /**
     * Assigned each time callHarim starts an OTP request, and cancelled by onAction.
     */
    CountDownTimer countDownTimer;
    /**
     * Aliases for the fields that are currently shown, either usernameField/passwordField or
     * cardNumberField/cardPinField; the login button, the IME action and buildLoginParams all read
     * through them.
     */
    private EditText primaryInput;
    private EditText secondaryInput;

    /**
     * Kept from onCreateView so that showNetLogin can rebind the fingerprint view without being
     * passed the view.
     */
    View rootView;
    /**
     * Stays null until bindFingerprintView runs, which is why showSmsLogin checks it for null
     * before hiding it.
     */
    LinearLayout fingerprintLayout;
    /**
     * Created together by initKeyStore, which either assigns all three or throws, and null until
     * it has run.
     */
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private BiometricPrompt biometricPrompt;
    private Executor executor;
    private BiometricPrompt.PromptInfo promptInfo;

    /**
     * Username used to prefill usernameField, taken from the arguments or from setSavedUserName,
     * and reset to empty in onDestroyView.
     */
    private String savedUserName = "";
    /**
     * Counts the calls to showFingerprintError during this fragment's life; from the second call
     * on, the stricter dialog is shown.
     */
    private int failureCount = 0;
    /**
     * Read in onDestroyView: when pendingSavedLogin is true, pendingUserName is written through
     * AppPreferences.setRandom and the logged-in flag is cleared.
     */
    private String pendingUserName = "";
    private boolean pendingSavedLogin = false;
    /**
     * Step codes appended by initCipher and onAuthenticated; code here only appends to it, so
     * codes from earlier attempts stay in front of newer ones.
     */
    private String errorTrace = "";

    /**
     * This field is final and false, so wherever it is ORed with shouldUseFingerprint() the
     * outcome depends on shouldUseFingerprint() alone.
     */
    private final boolean fingerprintSupported = false;


    /**
     * Picks the field pair from the stored connection mode; both branches reassign primaryInput
     * and secondaryInput.
     */
    private void bindLoginMode(View view) {
        if (AppState.isSmsMode()) {
            showSmsLogin(view);
        } else {
            showNetLogin();
        }
    }

    /**
     * show and hide login section , depend on flags
     */
    private void updateSectionVisibility() {
        // The register prompt is visible only while the flags are disabled; the language row is
        // hidden for Bank019 or when the flags are enabled; the connection row is hidden for
        // Bank019 or when there is no session.
        if (AppState.getFlags().isEnabled()) {
            registerRequiredLayout.setVisibility(View.GONE);
        } else {
            registerRequiredLayout.setVisibility(View.VISIBLE);
        }
        if (AppConfig.isBank019() || AppState.getFlags().isEnabled()) {
            languageLayout.setVisibility(View.GONE);
        } else {
            languageLayout.setVisibility(View.VISIBLE);
        }
        if (AppConfig.isBank019() || !AppState.hasSession()) {
            connectionLayout.setVisibility(View.GONE);
        } else {
            connectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * login online with fingerprint, if registered before
     */
    private void onFingerprintClick() {
        // When BlankChecker.isValueEmpty() reports true, the user is sent to fingerprint setup;
        // otherwise the existing key under "default_key" is used to log in.
        if (isFingerprintAvailable()) {
            if (BlankChecker.isValueEmpty()) {
                openFingerprintSetup();
                // Finishing the login activity leaves the setup screen in its place on the back
                // stack.
                requireActivity().finish();
            } else {
                if (keyStore == null) {
                    // The argument false means only the key store, generator and cipher are
                    // obtained; no key is created, so the key must already exist from an earlier
                    // setup.
                    initKeyStore(false);
                }
                startFingerprintLogin();
            }
        } else {
            showErrorRes(R.string.no_finger_registered);
        }
    }

    /**
     * Checks whether the device has a secure lock screen and at least one enrolled fingerprint.
     *
     * @return false if the lock screen is not secure, no fingerprint is enrolled or the check fails.
     */
    private boolean isFingerprintAvailable() {
        // A manager that comes back null does not fail its check, so with a null KeyguardManager
        // and a FingerprintManager that has enrollments the result is true; any exception thrown
        // here gives false.
        try {
            KeyguardManager keyguardManager = AppState.getContext().getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = AppState.getContext().getSystemService(FingerprintManager.class);
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                Log.e("finger:", "!keyguardManager.isKeyguardSecure()");
                System.out.println("finger:!keyguardManager.isKeyguardSecure()");

                return false;
            } else if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                Log.e("finger:", "!fingerprintManager.hasEnrolledFingerprints()");
                System.out.println("finger:!fingerprintManager.hasEnrolledFingerprints()");
                return false;
            } else return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tapping the logo calls redirectToWelcome, which BaseFragment provides.
     */
    private void bindBankLogo(View view) {
        ImageView logo = view.findViewById(R.id.login_bank_logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToWelcome();
            }
        });
    }

    private void bindBankName(View view) {
        TextView bankName = view.findViewById(R.id.bank_name);
        bankName.setText(getString(R.string.bank_name_text));
    }

    /**
     * Initializes the cipher with the stored key, for encryption or for decryption with the saved IV.
     * Each step appends a code to the error trace shown when fingerprint login fails.
     **/
    private boolean initCipher(Cipher cipher, String keyName, Boolean toCreateKey) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, InvalidParameterSpecException {
        // Returns true only when it reaches code "6". UserNotAuthenticatedException is an
        // InvalidKeyException, so the first catch rethrows it to the caller, while every other
        // failure appends codes and returns false. Example: a hardware-backed key that decrypts
        // fine leaves "0156"; a key that was invalidated by a new enrollment fails at cipher.init
        // and leaves "0157", then the message, then "10".
        try {
            // An AndroidKeyStore instance must be loaded before getKey can be used.
            keyStore.load(null);
            // If nothing is stored under keyName, getKey returns null and key.getAlgorithm() on
            // the next line throws NullPointerException; the last catch turns that into "9" then
            // "10" and a false result.
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            errorTrace += "0";
            SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo;
            try {
                // SecretKeyFactory is used only to get the KeyInfo.
                keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
                // At this point, we can check whether the keyInfo meets our requirements.
                errorTrace += "1";
                // Outside Bank019 the key must be in secure hardware and its user-authentication
                // rule enforced there. Example: a key in hardware without enforcement appends
                // "2.2" and returns false straight away, so "10" is not added.
                if (!AppConfig.isBank019() && !keyInfo.isInsideSecureHardware()) {
                    errorTrace += "2.1";
                }
                if (!AppConfig.isBank019() && !keyInfo.isUserAuthenticationRequirementEnforcedBySecureHardware()) {
                    errorTrace += "2.2";
                }
                if (!AppConfig.isBank019() && (!keyInfo.isInsideSecureHardware() || !keyInfo.isUserAuthenticationRequirementEnforcedBySecureHardware())) {
                    return false;
                }
            } catch (InvalidKeySpecException e) {
                if (e.getMessage() != null) {
                    String unused = e.getMessage();
                }
                errorTrace += "3";
            }
            if (toCreateKey) {
                errorTrace += "4";
                // Encrypt mode with no IV given lets the key store generate a random one, which
                // the next lines read back.
                cipher.init(Cipher.ENCRYPT_MODE, key);

                byte[] iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
                // The IV is stored as hex through setFirstName, because decryption later needs
                // exactly the same IV.
                AppPreferences.setFirstName(StringHelper.toHexString(iv));

            } else {
                errorTrace += "5";
                // Reads the hex IV saved during encryption; decryption fails or yields garbage if
                // it differs from the one used to encrypt.
                byte[] dbresult = StringHelper.hexToBytes(AppPreferences.getFirstName());
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(dbresult));
            }
            errorTrace += "6";
            return true;
        } catch (InvalidKeyException e) {
            errorTrace += "7" + "\n" + e.getMessage() + "\n";
            if (e instanceof UserNotAuthenticatedException) {
                throw e;
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            errorTrace += "8" + "\n" + e.getMessage() + "\n";
            if (e instanceof UserNotAuthenticatedException) {
                throw e;
            }
        } catch (Exception e) {
            errorTrace += "9";
            e.printStackTrace();
            if (e instanceof UserNotAuthenticatedException) {
                throw e;
            }
        }
        errorTrace += "10";
        return false;
    }

    /**
     * The connection row is hidden for Bank019, for Bank010, or when there is no session.
     */
    private void bindConnectionChoice(View view) {
        connectionLayout = view.findViewById(R.id.connection_choosing);
        internetButton = view.findViewById(R.id.connection_type_internet);
        internetButton.setText(Html.fromHtml(getString(R.string.connection_type_internet_choosing)));
        internetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConnectionSelected(v, ConnectionType.INTERNET);
            }
        });
        smsButton = view.findViewById(R.id.connection_type_sms);
        smsButton.setText(Html.fromHtml(getString(R.string.connection_type_sms_choosing)));
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConnectionSelected(v, ConnectionType.SMS);
            }
        });
        // Colours the buttons for the current type before any click happens.
        highlightConnection(AppState.getConnectionType());
        if (AppConfig.isBank019() || AppConfig.isBank010() || !AppState.hasSession()) {
            connectionLayout.setVisibility(View.GONE);
        } else {
            connectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bank019 gets a single button, and all other banks get the image and the text; each one calls
     * onFingerprintClick. Both setupViews and showNetLogin can call this, and setOnClickListener
     * replaces the previous listener, so calling it twice does not stack handlers.
     */
    private void bindFingerprintView(View view) {
        fingerprintLayout = view.findViewById(R.id.fingerprint);
        fingerprintLayout.setVisibility(View.VISIBLE);
        if (!AppConfig.isBank019()) {
            ImageView fpi = view.findViewById(R.id.fingerprintImage);
            fpi.setVisibility(View.VISIBLE);
            fpi.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onClick(View view) {
                    onFingerprintClick();
                }
            });
            TextView fingerprintTextView = view.findViewById(R.id.fingerprintTextView);
            fingerprintTextView.setVisibility(View.VISIBLE);
            fingerprintTextView.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onClick(View view) {
                    onFingerprintClick();
                }
            });
        } else {
            Button fpb = view.findViewById(R.id.fingerprint_btn);
            fpb.setVisibility(View.VISIBLE);
            fpb.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public void onClick(View view) {
                    onFingerprintClick();
                }
            });
        }
    }

    /**
     * Fetches the AndroidKeyStore, an AES KeyGenerator on that provider, and an AES/CBC/PKCS7
     * cipher, and turns any failure into a RuntimeException. The "default_key" alias here must
     * match the alias that startFingerprintLogin passes to initCipher.
     */
    private void initKeyStore(Boolean toCreateKey) {
        // Get the reference to the key store
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        // Get the reference to a key generator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
        // Get the reference to a cipher
        String transformation = KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_PKCS7;
        try {
            cipher = Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
        // Create the key under the default alias.
        if (toCreateKey) {
            createKey("default_key", true);
        }
    }

    /**
     * For Bank019 the button keeps the text from its layout, while other banks get the HTML action
     * text.
     */
    private void bindForgetPassword(View view) {
        forgetPasswordLayout = view.findViewById(R.id.forget_password);
        forgetPasswordButton = view.findViewById(R.id.forget_password_btn);
        if (!AppConfig.isBank019()) {
            forgetPasswordButton.setText(Html.fromHtml(getString(R.string.forget_password_action)));
        }
        forgetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgetPasswordClick();
            }
        });
    }

    /**
     * Uses the activity's fragment manager, so the grid fragment belongs to the activity, and
     * replace swaps out any grid already in the container; a transition of 0 means no animation.
     */
    private void addLoginGridFragment(View view) {
        LandaRexFragment landaRexFragment = LandaRexFragment.newInstance();
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.login_grid_frame, landaRexFragment, LOGIN_GRID_FRAGMENT_TAG).setTransition(0).commit();
    }

    /**
     * highlightLanguage also stores the stored language on LoginActivity, so getChosenLanguage has
     * a value before the user taps either button.
     */
    private void bindLanguageChoice(View view) {
        languageLayout = view.findViewById(R.id.language_choosing);
        faButton = view.findViewById(R.id.language_fa_btn);
        faButton.setText(Html.fromHtml(getString(R.string.language_fa_choosing)));
        faButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLanguageSelected(Language.FA);
            }
        });
        enButton = view.findViewById(R.id.language_en_btn);
        enButton.setText(Html.fromHtml(getString(R.string.language_en_choosing)));
        enButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLanguageSelected(Language.EN);
            }
        });
        highlightLanguage(AppState.getLanguage());
        if (AppConfig.isBank019() || AppState.getFlags().isEnabled()) {
            languageLayout.setVisibility(View.GONE);
        } else {
            languageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here: bindForgetPassword must run before bindLoginFields, because
     * bindLoginFields calls showNetLogin, which sets forgetPasswordLayout's visibility, and
     * onCreateView has to assign rootView before this runs. In internet mode, bindLoginFields can
     * already bind the fingerprint view through showNetLogin, and the check here binds it a second
     * time.
     */
    private void setupViews(View view) {
        promptDeviceSecurity();
        bindBankName(view);
        bindBankLogo(view);
        bindForgetPassword(view);
        bindLoginFields(view);
        bindRegisterRequired(view);
        bindLanguageChoice(view);
        bindConnectionChoice(view);
        bindLoginButton(view);
        if (shouldUseFingerprint() || fingerprintSupported) {
            bindFingerprintView(view);
        }
        addLoginGridFragment(view);
        showNewFeatureIfNeeded();
    }

    /**
     * Clears the logged-in flag so that a manual login does not carry over the mark set by a
     * fingerprint login. Asterisks are removed from the first field, so "12*34" becomes "1234",
     * and the second field is only trimmed.
     */
    private void bindLoginButton(View view) {
        loginButton = view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setLoggedIn(false);
                doLogin(primaryInput.getText().toString().trim().replace("*", ""), secondaryInput.getText().toString().trim(), false);
            }
        });
    }

    /**
     * Depends on newInstance having set an arguments Bundle. Removing the key means that when the
     * fragment is recreated, the field is not filled again.
     */
    private void bindLoginFields(View view) {
        if (!TextUtils.isEmpty(getArguments().getString(LOGIN_USER_NAME))) {
            savedUserName = getArguments().getString(LOGIN_USER_NAME);
        }
        getArguments().remove(LOGIN_USER_NAME);

        netLoginFields = view.findViewById(R.id.net_login_fields);
        smsLoginFields = view.findViewById(R.id.sms_login_fields);
        usernameField = view.findViewById(R.id.username);
        passwordField = view.findViewById(R.id.password);
        cardNumberField = view.findViewById(R.id.card_number);
        cardPinField = view.findViewById(R.id.card_pin2);
        // Whether long-press works on the PIN field, which opens the copy and paste menu, comes
        // from AppConfig.
        cardPinField.setLongClickable(AppConfig.isCardPin2LongClickEnabled());
        otpLayout = view.findViewById(R.id.btn_OTP_layout);
        // The OTP request button is shown and wired only when HARIM_OTP_LOGIN supports it.
        if (HarimOtpService.HARIM_OTP_LOGIN.isCardpin2WithHarimOTPsupport()) {
            otpLayout.setVisibility(View.VISIBLE);
            callHarimButton = view.findViewById(R.id.call_harim_btn);
            callHarimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callHarim();
                }
            });
        } else {
            otpLayout.setVisibility(View.GONE);
        }
        // Has to come before the next line, because this call is what assigns secondaryInput.
        bindLoginMode(view);
        secondaryInput.setImeActionLabel(getString(R.string.login_login), EditorInfo.IME_ACTION_DONE);
        secondaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key events other than ACTION_DOWN return false so that they are not handled
                // twice; IME actions arrive with a null event. Any action that gets this far is
                // consumed by returning true, but only IME_ACTION_DONE starts a login.
                if ((event != null) && (event.getAction() != KeyEvent.ACTION_DOWN))
                    return false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doLogin(primaryInput.getText().toString().trim().replace("*", ""), secondaryInput.getText().toString().trim(), false);
                } else {
                    if (event != null) {
                        event.getKeyCode();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Shows the username and password pair, prefills savedUserName when it is set, and points the
     * aliases at these fields.
     */
    private void showNetLogin() {
        netLoginFields.setVisibility(View.VISIBLE);
        smsLoginFields.setVisibility(View.GONE);
        forgetPasswordLayout.setVisibility(View.VISIBLE);
        if (shouldUseFingerprint() || fingerprintSupported) {
            bindFingerprintView(rootView);
        }
        if (!TextUtils.isEmpty(savedUserName)) {
            usernameField.setText(savedUserName);
        }
        this.primaryInput = usernameField;
        this.secondaryInput = passwordField;
        primaryInput.requestFocus();
    }

    private void bindRegisterRequired(View view) {
        registerRequiredLayout = view.findViewById(R.id.register_required);
        registerRequiredButton = view.findViewById(R.id.register_required_btn);
        if (!AppConfig.isBank019()) {
            registerRequiredButton.setText(Html.fromHtml(getString(R.string.register_required_action)));
        }
        registerRequiredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister();
            }
        });
    }

    /**
     * Shows the card number and PIN pair, hides the forgot-password and fingerprint sections, and
     * points the aliases at the card fields.
     */
    private void showSmsLogin(View view) {
        netLoginFields.setVisibility(View.GONE);
        smsLoginFields.setVisibility(View.VISIBLE);
        forgetPasswordLayout.setVisibility(View.GONE);
        if (fingerprintLayout != null) {
            fingerprintLayout.setVisibility(View.GONE);
        }
        this.primaryInput = cardNumberField;
        this.secondaryInput = cardPinField;
        primaryInput.requestFocus();
    }

    /**
     * Follows a fixed order. The developer "always finish activities" setting blocks login, a
     * validation failure shows its message, SMS mode needs the SMS permissions, and with the flags
     * enabled the login is sent at once using these arguments. Otherwise all four permissions must
     * be granted and sendLoginRequest runs; it reads the text fields again instead of these
     * arguments, so the trimming and '*' removal done by callers does not apply on that path.
     */
    private void doLogin(String username, String password, boolean isFingerprintLogin) {
        // When the developer option is on, the fields are cleared and an error is shown in place
        // of a login attempt.
        if (isAlwaysFinishActivities()) {
            clearFields();
            showErrorRes(R.string.login_activity_problem);
            return;
        }
        try {
            InputValidator.validateLogin(requireActivity(), username, password);
            if (isFingerprintLogin) {
                AppPreferences.setLoggedIn(true);
            }
            // All good, ask permissions for SMS login
            if ((AppState.isSmsMode()) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (requireActivity().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)) {
                // Nothing in onRequestPermissionsResult handles this code, so the login goes ahead
                // only on the user's next attempt.
                requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, REQUEST_CODE_READ_PERMISSION_SMS_LOGIN);
                return;
            }

            // With the flags enabled, the credentials are sent straight away without checking the
            // phone-state permission; the two-step config chooses between the credentials call and
            // a PASSWORD authentication call.
            if (AppState.getFlags().isEnabled()) {
                if (AppConfig.isTwoStepLoginEnabled()) {
                    BankActions.loginWithCredentials(requireActivity(), username, password);
                } else {
                    BankActions.loginWithAuthType(requireActivity(), AuthenticationType2.PASSWORD, username, password);
                }
                return;
            }

            // Permissions checks, if needed. now request them
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (requireActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED || requireActivity().checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)) {
                // When this request comes back, onRequestPermissionsResult sends the login only if
                // the first result, READ_PHONE_STATE, was granted.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                        REQUEST_CODE_READ_PHONE_STATE_EMEI);
                return;
            }
            sendLoginRequest();
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    /**
     * Builds the biometric prompt and starts authentication with the cipher.
     */
    private void setupBiometricPrompt() {
        // The main executor makes the prompt callbacks run on the UI thread, where doLogin touches
        // views. Only a successful authentication continues the login; errors and failures go no
        // further than the base callback.
        executor = ContextCompat.getMainExecutor(requireActivity().getBaseContext());

        // Must be called only after initCipher has succeeded, because the CryptoObject wraps that
        // already-initialised cipher and authenticating unlocks it.
        biometricPrompt = new BiometricPrompt(LoginFragment.this,
                executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // The cipher returned with the result is the one bound to the
                        // CryptoObject, and it is now authorised for doFinal.
                        onAuthenticated(result.getCryptoObject().getCipher());
                    }
                });
        // The androidx builder requires a negative button text when device credentials are not
        // allowed, and here it is labelled "back".
        promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.login_with_finger))
                .setDescription(getString(R.string.fingerprint_description))
                .setNegativeButtonText(getString(R.string.back))
                .build();
        biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    /**
     * A null or empty username is left out of the bundle, so savedUserName stays "" and nothing is
     * prefilled.
     */
    public static LoginFragment newInstance(String username) {
        LoginFragment f = new LoginFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(username)) {
            args.putString(LOGIN_USER_NAME, username);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * With two-step login enabled, only the pin and password text go through loginWithCredentials;
     * otherwise the whole LoginCredentials2 object is sent.
     */
    private void sendLoginRequest() {
        LoginCredentials2 loginCredentials = buildLoginParams();
        if (AppConfig.isTwoStepLoginEnabled()) {
            // String.valueOf on a char[] gives back the characters as text, so a pin of {'a','b'}
            // is sent as "ab".
            BankActions.loginWithCredentials(requireActivity(), String.valueOf(loginCredentials.getPin()), String.valueOf(loginCredentials.getPassword()));
        } else {
            BankActions.sendLogin(requireActivity(), loginCredentials);
        }
    }

    /**
     * Reads the current field text at the time of the call. The pin comes from the first field,
     * the password from the second, the login type from the activity's chosen language, and the
     * card number from DeviceInfo.getDeviceInfo.
     */
    private LoginCredentials2 buildLoginParams() {
        LoginCredentials2 params = new LoginCredentials2();

        params.setPin(primaryInput.getText().toString().toCharArray());
        params.setPassword(secondaryInput.getText().toString().toCharArray());
        // The cast needs the host to be a LoginActivity; any other activity would throw
        // ClassCastException.
        params.setLoginType(((LoginActivity) requireActivity()).getChosenLanguage());
        params.setCardNumber(DeviceInfo.getDeviceInfo(requireActivity()));
        return params;
    }

    /**
     * The aliases refer to two of the four named fields, so clearing all six references empties
     * every input whichever mode is active.
     */
    private void clearFields() {
        primaryInput.setText("");
        secondaryInput.setText("");
        cardNumberField.setText("");
        cardPinField.setText("");
        usernameField.setText("");
        passwordField.setText("");
    }

    /**
     * All five conditions must hold: API 24 or higher, flags enabled, not a problem Samsung
     * device, fingerprint login enabled in AppConfig, and internet mode. For example, a device on
     * API 23 always gets false.
     */
    private boolean shouldUseFingerprint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && AppState.getFlags().isEnabled()
                && !DeviceInfo.isProblemSamsungDevice()
                && AppConfig.isFingerprintLoginEnabled()
                && !AppState.isSmsMode();
    }

    private void openFingerprintSetup() {
        Intent registerFingerprint = new Intent(requireActivity(), FingerprintActivity.class);
        startActivity(registerFingerprint);
    }

    private void onForgetPasswordClick() {
        goToForgotPassword();
    }

    private void goToForgotPassword() {
        startActivity(new Intent(requireActivity(), ForgetUserNameOrPasswordActivity.class));
    }

    /**
     * Shows the notice at most once. The flag is cleared even when the notice text is empty and no
     * dialog appears.
     */
    private void showNewFeatureIfNeeded() {
        if (AppPreferences.isShowNewFeatures()) {
            String message = AppConfig.getSecurityNoticeText();
            if (!message.isEmpty()) {
                DialogUtils.showInfoDialog(requireActivity(), getString(R.string.version_new_feature), message);
            }
            AppPreferences.setShowNewFeatures(false);
        }
    }

    /**
     * Passes the chosen language on to registration, and FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above an existing RegisterActivity.
     */
    private void openRegister() {
        Intent register = new Intent(requireActivity(), RegisterActivity.class);
        register.putExtra("chosenLanguageData", ((LoginActivity) requireActivity()).getChosenLanguage());
        register.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(register);
    }

    /**
     * Decrypts the Base64 text stored through setRandom and splits it at the first '*': "ali*p*ss"
     * becomes the user "ali" and the password "p*ss". With no '*', indexOf gives -1, substring
     * throws, and the catch appends "11" plus the message before the error dialog.
     */
    private void onAuthenticated(Cipher cipher) {
        try {
            String decryptedData = new String(cipher.doFinal(Base64.decode(AppPreferences.getRandom(), Base64.DEFAULT)));
            doLogin(decryptedData.substring(0, decryptedData.indexOf("*")), decryptedData.substring(decryptedData.indexOf("*") + 1), true);
            // This sets the flag even when doLogin returned early, for example on a validation
            // error; doLogin itself sets it only after validation succeeds.
            AppPreferences.setLoggedIn(true);
        } catch (Exception e) {
            String errorMsg = "";
            if (e.getMessage() != null) {
                errorMsg = e.getMessage();
            }
            errorTrace += "11" + errorMsg;
            showFingerprintError();
        }
    }

    /**
     * Runs only in internet mode with isFlag28 set, and asks BankActions for the card account when
     * the screen is built.
     */
    private void promptDeviceSecurity() {
        if (!AppState.isSmsMode() && (AppConfig.isFlag28())) {
            BankActions.requestCardAccount(requireActivity());
        }
    }

    /**
     * In SMS connection mode the card number needs just 4 or more characters; otherwise it must
     * pass validateCardNumberFormat. On failure the OneTimePressButton is reset so it can be
     * pressed again. Dashes are removed, so "1234-5678" is sent as "12345678", and the countdown
     * stored in countDownTimer runs on progress_circle.
     */
    private void callHarim() {
        // Connection types are compared by their codes, not by identity.
        if (ConnectionType.SMS.getCode() == AppState.getConnectionType().getCode()) {
            if (cardNumberField.getText().toString().length() < 4) {
                showErrorRes(R.string.harim_params);
                OneTimePressButton harimButton = requireActivity().findViewById(R.id.call_harim_btn);
                harimButton.reset();
            } else {
                ActivationRequest activationRequest = new ActivationRequest(cardNumberField.getText().toString().replaceAll("-", ""), null, HarimOtpService.HARIM_OTP_LOGIN.getTransactionType1());
                countDownTimer = DialogUtils.startOtpCountdown(requireActivity().findViewById(R.id.progress_circle));
                BankActions.requestHarimOtp(requireActivity(), activationRequest);
            }
        } else {
            try {
                InputValidator.validateCardNumberFormat(cardNumberField.getText().toString().replaceAll("-", ""), false, true);
                countDownTimer = DialogUtils.startOtpCountdown(requireActivity().findViewById(R.id.progress_circle));
                ActivationRequest activationRequest = new ActivationRequest(cardNumberField.getText().toString().replaceAll("-", ""), null, HarimOtpService.HARIM_OTP_LOGIN.getTransactionType1());
                BankActions.requestHarimOtp(requireActivity(), activationRequest);
            } catch (ResourceMessageException e) {
                OneTimePressButton harimButton = requireActivity().findViewById(R.id.call_harim_btn);
                harimButton.reset();
                e.printStackTrace();
                showErrorRes(R.string.harim_params);
            }
        }
    }

    private void startFingerprintLogin() {
        // The canAuthenticate result only decides what is printed; whether login goes on is
        // decided by initCipher below.
        switch (BiometricManager.from(requireContext()).canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                System.out.println("4");

                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                System.out.println("3");

                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                System.out.println("2");

                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                System.out.println("1");

                break;
        }
        try {
            // false selects decrypt mode with the stored IV, and cipher must already be set by
            // initKeyStore, which both callers run first.
            if (initCipher(cipher, "default_key", false)) {
                setupBiometricPrompt();
            } else {
                showFingerprintError();
            }
        } catch (Exception e) {
            // Only UserNotAuthenticatedException leads to a dialog; any other exception thrown
            // here ends the attempt with no message.
            if (e instanceof UserNotAuthenticatedException) {
                DialogUtils.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.login_with_finger),
                        requireActivity().getString(R.string.user_not_authenticated_exception), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        }
    }

    /**
     * Does nothing when the chosen type is already active. setConnectionType may throw
     * ResourceMessageException, which is shown as an error.
     */
    private void onConnectionSelected(View v, ConnectionType connectionType) {
        if (!connectionType.equals(AppState.getConnectionType())) {
            try {
                AppState.setConnectionType(connectionType);
                highlightConnection(connectionType);
                // bindLoginMode reads the mode from AppState, so it has to run after
                // setConnectionType has stored the new type.
                bindLoginMode(v);
                updateSectionVisibility();
                clearFields();
            } catch (ResourceMessageException e) {
                e.printStackTrace();
                showErrorRes(e.getMessageResId());
            }
        }
    }

    /**
     * Choosing a different language sets the account container's customer type to it and sends
     * that through sendCustomerUpdate; nothing on screen changes here.
     */
    private void onLanguageSelected(Language language) {
        if (!language.equals(AppState.getLanguage())) {
            CustomerAccounts customerAccounts = AppState.getRepository().getAccountsContainer();
            customerAccounts.setCustomerType(language);
            BankActions.sendCustomerUpdate(requireActivity(), customerAccounts);
        }
    }

    /**
     * Returns true only when the setting reads 1; if the setting is missing, the default 0 gives
     * false.
     */
    private boolean isAlwaysFinishActivities() {
        return Settings.System.getInt(requireActivity().getApplicationContext().getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
    }

    /**
     * The selected option is drawn gray and the other white, both for plain text and for link
     * text, since the labels are HTML.
     */
    private void highlightConnection(ConnectionType connectionType) {
        if (connectionType.equals(ConnectionType.INTERNET)) {
            internetButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            internetButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            smsButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_white));
            smsButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_white));
        } else {
            smsButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            smsButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            internetButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_white));
            internetButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_white));
        }
    }

    /**
     * Besides colouring the buttons, this stores the language on LoginActivity; any value other
     * than FA is treated as EN.
     */
    private void highlightLanguage(Language language) {
        if (language.equals(Language.FA)) {
            ((LoginActivity) requireActivity()).setChosenLanguage(Language.FA);
            faButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            faButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            enButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_white));
            enButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_white));
        } else {
            ((LoginActivity) requireActivity()).setChosenLanguage(Language.EN);
            enButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            enButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_gray));
            faButton.setTextColor(requireActivity().getResources().getColor(R.color.isc_white));
            faButton.setLinkTextColor(requireActivity().getResources().getColor(R.color.isc_white));
        }
    }

    /**
     * Does the same as the setup branch of onFingerprintClick: it opens fingerprint setup and
     * finishes the login activity.
     */
    @Override
    public void retry() {
        openFingerprintSetup();
        requireActivity().finish();
    }

    /**
     * Because user authentication is required, the key can only be used through an authenticated
     * BiometricPrompt CryptoObject. When invalidatedByBiometricEnrollment is true on API 24 or
     * higher, enrolling a new fingerprint permanently invalidates the key, and initCipher then
     * fails with code "7".
     */
    public void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder

            KeyGenParameterSpec.Builder ba = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // setInvalidatedByBiometricEnrollment is only available from API level 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ba.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }
            keyGenerator.init(ba.build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * The message is the error prefix followed by errorTrace. The first call shows a choice
     * dialog; from the second call on, a confirm dialog also shows the app version. In every
     * dialog, each button clears the stored encrypted login through setRandom(null).
     */
    public void showFingerprintError() {
        String message = getString(R.string.error_code_finger) + errorTrace + "\n";
        failureCount++;
        if (failureCount >= 2) {
            DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.login_with_finger), message + " v:" + AppState.getVersionName() + "\n" + getString(R.string.fingerprint_not_allowed_message), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPreferences.setRandom(null);
                }
            });
        } else {
            DialogUtils.showChoiceDialog(requireActivity(), getString(R.string.login_with_finger), message +
                            getString(R.string.new_fingerprint_enrolled_description),
                    R.string.continueMsg,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPreferences.setRandom(null);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPreferences.setRandom(null);
                        }
                    }
            );
        }

    }

    /**
     * Only grantResults[0] is checked, which is READ_PHONE_STATE, the first permission doLogin
     * requests under this code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_READ_PHONE_STATE_EMEI:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    sendLoginRequest();
                }
                break;
        }
    }

    /**
     * Switches to the internet fields and prefills the name whatever the current mode is; the
     * views must already be bound.
     */
    public void setSavedUserName(String savedUserName) {
        this.savedUserName = savedUserName;
        showNetLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before setupViews runs, because showNetLogin passes it to
        // bindFingerprintView.
        View view = rootView = inflater.inflate(R.layout.fragment_login, container, false);
        setupViews(view);
        ((BaseActivity) requireActivity()).setCallback(this);
        // Starts fingerprint login automatically when a stored login exists, a fingerprint is
        // usable and shouldUseFingerprint allows it; the key store objects are fetched again each
        // time the view is created.
        if (!BlankChecker.isValueEmpty() && isFingerprintAvailable() && shouldUseFingerprint()) {
            initKeyStore(false);
            startFingerprintLogin();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (primaryInput != null) {
            primaryInput.setText("");
        }
        if (secondaryInput != null) {
            secondaryInput.setText("");
        }

        if (savedUserName != null) {
            savedUserName = "";
        }

        if (pendingSavedLogin) {
            AppPreferences.setRandom(pendingUserName.trim());
            pendingSavedLogin = false;
            AppPreferences.setLoggedIn(false);
        }
        pendingUserName = null;
    }

    @Override
    public void onAction() {
        // Expects callHarim to have started a countdown first, since countDownTimer is null until
        // then.
        countDownTimer.cancel();
        ProgressBar progress = requireActivity().findViewById(R.id.progress_circle);
        progress.setProgress(0);
    }
}
