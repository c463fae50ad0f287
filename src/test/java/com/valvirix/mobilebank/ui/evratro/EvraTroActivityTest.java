package com.valvirix.mobilebank.ui.evratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.start.Customer;
import standin.TransferPaths;

/** A government (state fund) payment: the bank names the fund, the card pays it; a scanned code fills the form. */
@RunWith(RobolectricTestRunner.class)
public class EvraTroActivityTest {

    private static final String SETTLEMENT_ID = "123456789012345678901234567890";

    @Test
    public void theBankNamesTheFundAndThePaymentFromACardIsMadeWithItsSecondPin() throws Exception {
        // Nothing in the program opens this screen; it is started after the log-in.
        Customer.signIn();
        EvraTroActivity activity = Robolectric.buildActivity(EvraTroActivity.class).setup().get();
        Accounts.idle();
        Customer.type(activity, R.id.destination_government_card_number, "6037991111111111");
        Customer.type(activity, R.id.government_amount_id, "2500000");
        Customer.type(activity, R.id.government_settlementId, SETTLEMENT_ID);
        activity.findViewById(R.id.government_payment_btn).performClick();
        View content = activity.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the fund's name", () -> Accounts.text(content).contains("State tax fund"));
        String shown = Accounts.text(content);
        assertTrue(shown, shown.contains("2,500,000") && shown.contains(SETTLEMENT_ID));
        Customer.type(activity, R.id.card_pin2, "48213");
        Customer.type(activity, R.id.payment_cvv2, "4821");
        Customer.type(activity, R.id.payment_expire_date_year, "08");
        Customer.type(activity, R.id.payment_expire_date_month, "12");
        activity.findViewById(R.id.confirmButton).performClick();
        Customer.await("the receipt", () -> activity.getSupportFragmentManager().findFragmentByTag("evraTroReceiptFragment") != null);
        assertEquals(9500000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void aScannedCodeFillsTheSettlementIdAndAmountAndAShortOneIsRefused() throws Exception {
        Cards.signIn("6037991234567890");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        EvraTroActivity activity = Robolectric.buildActivity(EvraTroActivity.class).setup().get();
        Accounts.idle();
        activity.findViewById(R.id.government_payment_qr_scanner_btn).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        EvraTroQrCodeScannerActivity scanner =
                Robolectric.buildActivity(EvraTroQrCodeScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result("12345678901234567890", null, null, BarcodeFormat.QR_CODE));
        String dialogs = ScreenText.ofDialogs();
        assertTrue(dialogs, dialogs.contains(scanner.getString(R.string.government_payment_qr_code_format_error_message)));

        scanner.handleResult(new Result(SETTLEMENT_ID + "2500000", null, null, BarcodeFormat.QR_CODE));
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(SETTLEMENT_ID, ((EditText) activity.findViewById(R.id.government_settlementId)).getText().toString());
        assertEquals("2,500,000", ((EditText) activity.findViewById(R.id.government_amount_id)).getText().toString());
    }
}
