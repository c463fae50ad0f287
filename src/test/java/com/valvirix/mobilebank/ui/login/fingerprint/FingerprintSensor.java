/*
 * Test-side stand-in for the phone's fingerprint sensor: Robolectric's BiometricPrompt shadow,
 * which also keeps the crypto object that the prompt was asked to unlock and hands it back with a
 * recognised finger, as a phone does (Robolectric's own answer carries none). Registered by the
 * fingerprint test only.
 */
package com.valvirix.mobilebank.ui.login.fingerprint;

import static org.junit.Assert.assertNotNull;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Executor;

@Implements(BiometricPrompt.class)
public class FingerprintSensor extends ShadowBiometricPrompt {

    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    @Override
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                BiometricPrompt.AuthenticationCallback callback) {
        super.authenticate(crypto, cancel, executor, callback);
        FingerprintSensor.crypto = crypto;
        FingerprintSensor.executor = executor;
        FingerprintSensor.callback = callback;
    }

    /** The enrolled finger touches the sensor while the prompt asks for it. */
    static void touch() {
        assertNotNull("No fingerprint prompt is shown", callback);
        BiometricPrompt.AuthenticationCallback asking = callback;
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricManager.Authenticators.BIOMETRIC_STRONG));
        callback = null;
        executor.execute(() -> asking.onAuthenticationSucceeded(result));
    }
}
