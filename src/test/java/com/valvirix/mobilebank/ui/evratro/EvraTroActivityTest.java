package com.valvirix.mobilebank.ui.evratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.rest.model.response.CardTransferRespParams;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.TransactionSummary;

/** A government payment: the form's request, and the bank's first answer asking to confirm it. */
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
}
