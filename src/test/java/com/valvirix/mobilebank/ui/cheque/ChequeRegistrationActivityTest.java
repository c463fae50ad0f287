package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import app.messages.AppState;
import app.persiancalendar.PersianDate;
import app.start.Customer;

/** A cheque is registered: its form is filled, or its id scanned, its receivers added, confirmed and answered by a receipt. */
@RunWith(RobolectricTestRunner.class)
public class ChequeRegistrationActivityTest {

    @Test
    public void aFilledChequeIsRegisteredForItsReceivers() throws Exception {
        Activity activity = Cheques.open(R.string.navigation_title_belnotix_cheques, R.string.navigation_title_quavodex_cheque_registration);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ((Spinner) screen.findViewById(R.id.cheque_register_accountList_spinner)).setSelection(1);
        ChequeChannel.type(screen, R.id.cheque_register_belnotix_id, QuavodexInquiry.BELNOTIX_ID);
        ChequeChannel.type(screen, R.id.quavodex_cheque_serial_id, "1234567");
        ChequeChannel.type(screen, R.id.quavodex_cheque_seri_id, "12A");
        ChequeChannel.type(screen, R.id.quavodex_cheque_amount_id, "2500000");
        ChequeChannel.type(screen, R.id.cheque_description_id, "Rent of May");
        ChequeChannel.type(screen, R.id.quavodex_branch_code_id, "42");
        ChequeChannel.press(screen, R.id.cheque_register_confirm_btn);
        String dialogs = ScreenText.ofDialogs();
        assertTrue(dialogs, dialogs.contains(activity.getString(R.string.empty_babat_error_message)));

        ((Spinner) screen.findViewById(R.id.babat_list)).setSelection(1);
        ChequeChannel.press(screen, R.id.cheque_register_confirm_btn);
        // The form's screen pauses, as on a phone, so that only the receivers' screen takes the answers.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Activity receivers = Customer.next();
        View page = receivers.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.press(page, R.id.cheque_receivers_next_btn);
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.batch_cheque_receiver_enter_list_item)));

        ChequeChannel.press(page, R.id.cheque_receiver_add_btn);
        MidevexChannel.enterReceiver("0045678900");
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.national_code_format_error_message)));
        MidevexChannel.enterReceiver(MidevexChannel.RECEIVER);
        Cheques.awaitShown(receivers, MidevexChannel.RECEIVER);
        ChequeChannel.press(page, R.id.cheque_receivers_next_btn);
        Customer.await("the confirmation", () -> ChequeChannel.shown(page, R.id.quavodex_cheque_register_confirm_btn));
        String confirmation = Cheques.shown(receivers);
        assertTrue(confirmation, confirmation.contains("2,500,000") && confirmation.contains(new PersianDate(System.currentTimeMillis()).formatDate()));
        ChequeChannel.press(page, R.id.quavodex_cheque_register_confirm_btn);
        Cheques.awaitShown(receivers, activity.getString(R.string.cheque_registration_success_message));
        // The receipt names the receiver as the bank does.
        assertTrue(Cheques.shown(receivers), Cheques.shown(receivers).contains("Ali Karimi"));
    }

    @Test
    public void theScannedChequeCodeFillsTheBelnotixIdAndACodeWithoutOneIsRefused() throws Exception {
        ChequeChannel.signIn();
        AppState.getRepository().setDescriptions(new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChequeRegistrationActivity activity = Robolectric.buildActivity(ChequeRegistrationActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.press(screen, R.id.barcode_scanner_text);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChequeRegistrationQrCodeScannerActivity scanner =
                Robolectric.buildActivity(ChequeRegistrationQrCodeScannerActivity.class, scan).setup().get();
        scanner.handleResult(new Result(QuavodexInquiry.BELNOTIX_ID, null, null, BarcodeFormat.QR_CODE));
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.belnotix_qr_code_format_error_message)));

        scanner.handleResult(new Result("1\r\n2\r\n3\r\n4\r\n5\r\n6\r\n" + QuavodexInquiry.BELNOTIX_ID, null, null,
                BarcodeFormat.QR_CODE));
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(QuavodexInquiry.BELNOTIX_ID, ((TextView) screen.findViewById(R.id.cheque_register_belnotix_id)).getText().toString());
    }
}
