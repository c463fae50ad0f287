package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.messages.AppState;
import app.model.QuavodexRequestDetails;

/** A cheque is registered: its form is filled, or its id scanned, and handed on to the confirmation step. */
@RunWith(RobolectricTestRunner.class)
public class ChequeRegistrationActivityTest {

    @Test
    public void aFilledChequeFormGoesOnToItsConfirmation() throws Exception {
        ChequeChannel.signIn();
        List<TransferDescriptionResponse> reasons = new ArrayList<>();
        reasons.add(new TransferDescriptionResponse("DRPA", "Rent"));
        AppState.getRepository().setDescriptions(reasons);
        ChequeRegistrationActivity activity = Robolectric.buildActivity(ChequeRegistrationActivity.class).setup().get();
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
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChequeRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("chequeRegisterStepOneComplete", false));
        QuavodexRequestDetails cheque = (QuavodexRequestDetails) next.getSerializableExtra("quavodexChequeObj");
        assertEquals(QuavodexInquiry.BELNOTIX_ID, cheque.getChequeNumber());
        assertEquals(ChequeChannel.ACCOUNT, cheque.getFullName());
        assertEquals("2500000", cheque.getNationalId());
        assertEquals("DRPA", cheque.getDescription());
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
