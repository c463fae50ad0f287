package com.valvirix.mobilebank.ui.login.fingerprint;

import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.valvirix.tosenew.R;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.fingerprint.FirstFingerprintLoginFragment;
import app.messages.AppPreferences;
import app.messages.StringHelper;
import app.ui2.ToolbarActivity;

/**
 * Sets up fingerprint log-in: the user types user name and password, confirms with a fingerprint,
 * and "userName*password" is stored encrypted (AppPreferences.setRandom, Base64) under the
 * keystore key "default_key", with the IV in hex (AppPreferences.setFirstName). LoginFragment
 * decrypts it after the next fingerprint.
 */
public class FingerprintActivity extends ToolbarActivity {

    private SecretKey key;

    @Override
    protected boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(FirstFingerprintLoginFragment.newInstance(), "firstFingerprintLoginFragment");
    }

    /**
     * Creates the key that only a recognised fingerprint unlocks, and lets the screen's button ask
     * for the fingerprint. A device without a keystore gets an error message and no key.
     */
    public void initFingerprint() {
        findViewById(R.id.fingerprint_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFingerprintAuth();
            }
        });
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder("default_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            key = keyGenerator.generateKey();
        } catch (Exception e) {
            key = null;
            showErrorMessage(getString(R.string.no_finger_registered));
        }
    }

    /**
     * Asks for the fingerprint once user name and password are typed; nothing happens before.
     */
    public void startFingerprintAuth() {
        EditText userName = findViewById(R.id.fingerprint_user_name);
        EditText password = findViewById(R.id.fingerprint_password);
        if (key == null || userName == null || userName.getText().length() == 0 || password.getText().length() == 0) {
            return;
        }
        final String credentials = userName.getText().toString().trim().replace("*", "") + "*" + password.getText().toString().trim();
        try {
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            AppPreferences.setFirstName(StringHelper.toHexString(cipher.getIV()));
            BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    saveCredentials(result.getCryptoObject().getCipher(), credentials);
                }
            });
            prompt.authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.login_with_finger))
                    .setDescription(getString(R.string.fingerprint_description))
                    .setNegativeButtonText(getString(R.string.back))
                    .build(), new BiometricPrompt.CryptoObject(cipher));
        } catch (Exception e) {
            showErrorMessage(getString(R.string.no_finger_registered));
        }
    }

    private void saveCredentials(Cipher cipher, String credentials) {
        try {
            AppPreferences.setRandom(Base64.encodeToString(cipher.doFinal(credentials.getBytes()), Base64.DEFAULT));
            goToLogin();
            finish();
        } catch (Exception e) {
            showErrorMessage(getString(R.string.no_finger_registered));
        }
    }
}
