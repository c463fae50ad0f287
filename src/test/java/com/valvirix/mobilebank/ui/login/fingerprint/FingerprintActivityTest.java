package com.valvirix.mobilebank.ui.login.fingerprint;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fingerprint.BlankChecker;
import app.messages.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    /** Robolectric has no Android keystore, as a phone without secure hardware: nothing is stored. */
    @Test
    public void fingerprintSetupWithoutKeystoreStoresNothing() {
        AppPreferences.setRandom(null);
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        ScreenText.idle();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.no_finger_registered)));

        ((EditText) activity.findViewById(R.id.fingerprint_user_name)).setText("ali12345678");
        ((EditText) activity.findViewById(R.id.fingerprint_password)).setText("Secret#2024");
        activity.findViewById(R.id.fingerprint_register_btn).performClick();
        ScreenText.idle();
        assertTrue(BlankChecker.isValueEmpty());
    }
}
