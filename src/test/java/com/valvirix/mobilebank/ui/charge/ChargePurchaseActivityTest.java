package com.valvirix.mobilebank.ui.charge;

import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.model.ChargePurchaseData;
import de.greenrobot.event.EventBus;

/** Buying a SIM charge: the bank's answer shows the charge's serial and PIN, with the operator asked for. */
@RunWith(RobolectricTestRunner.class)
public class ChargePurchaseActivityTest {

    private ChargePurchaseActivity activity;

    @Before
    public void open() throws Exception {
        Accounts.signIn();
        activity = Robolectric.buildActivity(ChargePurchaseActivity.class).setup().get();
        Accounts.idle();
    }

    @Test
    public void theAnswerShowsTheChargeSerialAndPin() {
        ChargePurchaseData bought = new ChargePurchaseData();
        bought.setAmount("200000");
        bought.setChargeSerial("5511223344");
        bought.setChargePin("123456789012");
        bought.setDate("14030115");
        bought.setTime("103000");
        bought.setCardNo("6037991234567890");
        ChargePurchaseData request = new ChargePurchaseData();
        request.setOperatorType(OperatorType.MCI);
        EventBus.getDefault().post(AppState.getConfig().createEvent("chargePurchase", request, bought));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("5511223344") && shown.contains("123456789012") && shown.contains("200,000")
                && shown.contains(activity.getString(OperatorType.MCI.getLabel())));
    }
}
