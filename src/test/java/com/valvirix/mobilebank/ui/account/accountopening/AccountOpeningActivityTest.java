package com.valvirix.mobilebank.ui.account.accountopening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Checkable;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.start.AccountJobs;
import app.start.Customer;

/**
 * Opening an account through the bank's stand-in. Nothing in the program opens the screen, so the
 * signed-in customer's test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOpeningActivityTest {

    /** Signed in, the first step with the kinds of account that the bank offers. */
    private static AccountOpeningActivity start() throws Exception {
        Customer.signIn();
        AccountOpeningActivity screen = Robolectric.buildActivity(AccountOpeningActivity.class).setup().get();
        Customer.await("the kinds of account", () -> Accounts.withText(screen.findViewById(R.id.master_fragment_placeholder), "Short-term deposit") != null);
        return screen;
    }

    /** Step one sent for a short-term deposit paid from the default account; the bank's SMS code in the field. */
    private static String stepOne(AccountOpeningActivity screen) {
        Customer.type(screen, R.id.acc_opening_short_name, "Sara");
        ((Checkable) screen.findViewById(R.id.acc_opening_switch_id)).setChecked(true);
        screen.findViewById(R.id.acc_open_step_one_confirm_btn).performClick();
        return code(screen, "");
    }

    /** The code of the bank's SMS, once the field holds one other than the one before. */
    private static String code(AccountOpeningActivity screen, String before) {
        Customer.await("the SMS code", () -> screen.findViewById(R.id.confirm_code) != null
                && ((TextView) screen.findViewById(R.id.confirm_code)).length() == 6
                && !before.equals(((TextView) screen.findViewById(R.id.confirm_code)).getText().toString()));
        return ((TextView) screen.findViewById(R.id.confirm_code)).getText().toString();
    }

    private static String stepTwo(AccountOpeningActivity screen) {
        View content = screen.findViewById(R.id.master_fragment_placeholder);
        screen.findViewById(R.id.acc_open_step_two_confirm_btn).performClick();
        Customer.await("the receipt", () -> Accounts.text(content).contains("0401534500000"));
        return Accounts.text(content);
    }

    @Test
    public void theStepsWithTheBanksCodeOpenTheAccount() throws Exception {
        AccountOpeningActivity screen = start();
        stepOne(screen);
        String shown = Accounts.text(screen.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("88001") && shown.contains("Sara Rahimi") && shown.contains("Short-term saving")
                && shown.contains(Accounts.CURRENT));
        String receipt = stepTwo(screen);
        assertTrue(receipt, receipt.contains("88001"));
    }

    @Test
    public void contractIsTheBanksPdfOfTheKindOfAccount() throws Exception {
        AccountOpeningActivity screen = start();
        screen.findViewById(R.id.account_opening_contract_btn).performClick();
        Intent[] viewer = new Intent[1];
        Customer.await("the contract", () -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("application/pdf", viewer[0].getType());
        try (InputStream opened = screen.getContentResolver().openInputStream(viewer[0].getData())) {
            String file = Okio.buffer(Okio.source(opened)).readString(StandardCharsets.ISO_8859_1);
            assertTrue(file, file.startsWith("%PDF") && file.contains("Account type: Short-term deposit"));
        }
    }

    /** The captcha's picture is read as a person reads it (the bitmap's pixels need the native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeSentAgainAfterTheCaptchaOpensTheAccount() throws Exception {
        AccountOpeningActivity screen = start();
        String first = stepOne(screen);
        // The button shows when the wait for the first code is over; the test's clock does not move that far.
        screen.findViewById(R.id.refresh_confirm_code).performClick();
        Customer.await("the captcha", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.forget_user_pass_captcha_image) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        ImageView picture = captcha.findViewById(R.id.forget_user_pass_captcha_image);
        ((TextView) captcha.findViewById(R.id.captcha_text)).setText(AccountJobs.readCaptcha(((BitmapDrawable) picture.getDrawable()).getBitmap()));
        Accounts.tap(Accounts.withText(captcha.getWindow().getDecorView(), screen.getString(R.string.send)));
        code(screen, first);
        assertTrue(stepTwo(screen).contains("88001"));
    }
}
