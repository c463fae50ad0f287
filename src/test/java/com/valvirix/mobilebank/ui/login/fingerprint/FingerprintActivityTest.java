package com.valvirix.mobilebank.ui.login.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.login.LogInScreen;
import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerprintSensor.class)
public class FingerprintActivityTest {

    /** A phone with a screen lock, an enrolled finger and its keystore. */
    @Before
    public void phoneWithAFinger() {
        SecureHardware.install();
        Context phone = RuntimeEnvironment.getApplication();
        shadowOf(phone.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ((ShadowFingerprintManager) Shadow.extract(phone.getSystemService(FingerprintManager.class))).setHasEnrolledFingerprints(true);
        ((ShadowBiometricManager) Shadow.extract(phone.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    @After
    public void removeKeystore() {
        SecureHardware.remove();
    }

    @Test
    public void fingerprintSetUpOnTheLogInScreenLogsInWithTheBanksSmsCode() throws Exception {
        Customer.signIn();
        // The signed-in customer opens the program again from its icon: the log-in screen offers the finger.
        Context phone = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName())).setup().get();
        Activity setup = LogInScreen.open(login, R.id.fingerprintTextView);
        assertEquals(FingerprintActivity.class, setup.getClass());
        Customer.type(setup, R.id.fingerprint_user_name, Customer.USER_NAME);
        Customer.type(setup, R.id.fingerprint_password, Customer.PASSWORD);
        setup.findViewById(R.id.fingerprint_register_btn).performClick();
        Accounts.idle();
        FingerprintSensor.touch();

        Activity fingerprintLogin = Customer.awaitNext("the log-in screen asking for the finger");
        assertEquals(LoginActivity.class, fingerprintLogin.getClass());
        FingerprintSensor.touch();
        assertEquals(DashboardActivity.class, LogInScreen.confirm(fingerprintLogin).getClass());
    }
}
