package com.valvirix.mobilebank.ui.evratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.valvirix.mobilebank.rest.model.response.CardTransferRespParams;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.model.TransactionSummary;

/** A government payment: the form's request, the bank's first answer asking to confirm it, and a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class EvraTroActivityTest {

    private static final String SETTLEMENT_ID = "123456789012345678901234567890";

    @Test
    public void thePaymentIsSentAndTheBanksAnswerShowsThePayeeToConfirm() throws Exception {
        Cards.signIn("6037991234567890");
        EvraTroActivity activity = Robolectric.buildActivity(EvraTroActivity.class).setup().get();
        Accounts.idle();
        ((EditText) activity.findViewById(R.id.destination_government_card_number)).setText("6037991111111111");
        ((EditText) activity.findViewById(R.id.government_amount_id)).setText("2500000");
        ((EditText) activity.findViewById(R.id.government_settlementId)).setText(SETTLEMENT_ID);
        activity.findViewById(R.id.government_payment_btn).performClick();

        TransactionSummary sent = (TransactionSummary) Cards.sent("showTransactionSummary");
        assertEquals("6037991234567890|6037991111111111|2500000|" + SETTLEMENT_ID,
                sent.getCode() + "|" + sent.getName() + "|" + sent.getType() + "|" + sent.getStatus());

        CardTransferRespParams answer = MidevexChannel.fromJson("{\"transferType\":\"1\",\"srcCardToken\":\"tk1\","
                + "\"destCardNo\":\"6037991111111111\",\"amount\":\"2500000\",\"settlementId\":\"" + SETTLEMENT_ID + "\","
                + "\"destinationName\":\"Tax Office\"}", CardTransferRespParams.class);
        MidevexChannel.answer("governmentFundTransfer", sent, answer.toModel());
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Tax Office") && shown.contains("2,500,000") && shown.contains(SETTLEMENT_ID));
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
