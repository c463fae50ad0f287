package com.valvirix.mobilebank.ui.asynMidevex.cartable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.response.EValraZoResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.giveback.ChequeGivebackActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The received cheques' cartable: a cheque goes to its give-back, or is cashed into an account of the customer. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCartableActivityTest {

    @Test
    public void aReceivedChequeIsGivenBackOrCashedIntoAnAccount() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        ReceiveCartableActivity activity = Robolectric.buildActivity(ReceiveCartableActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showVouchers");

        MidevexChannel.answer("inquiredCartable", null, MidevexChannel.cartable());
        MidevexChannel.tapText(screen, "Give back");
        Intent giveback = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChequeGivebackActivity.class.getName(), giveback.getComponent().getClassName());
        assertEquals(MidevexChannel.BELNOTIX_ID, ((MidevexChequeData) giveback.getSerializableExtra("midevexChequeInfo")).getBelnotixId());

        MidevexChannel.tapText(screen, "Cash");
        MidevexChannel.tap(activity.findViewById(R.id.cashing_step_One_btn));
        assertTrue(Accounts.text(screen), activity.findViewById(R.id.cheque_cashing_info).getVisibility() != View.VISIBLE);
        ((Spinner) activity.findViewById(R.id.cheque_cashing_accountList_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.cashing_step_One_btn));
        MidevexChannel.tap(activity.findViewById(R.id.cheque_cashing_confirm_btn));
        EValraZoRequestParam sent = (EValraZoRequestParam) channel.last("showValraZo")[1];
        assertEquals(Accounts.CURRENT, sent.getAccountNo());
        assertEquals(MidevexChannel.BELNOTIX_ID, sent.getBelnotixId());

        MidevexChannel.answer("midevexCashingCheque", null, MidevexChannel.fromJson("{\"traceNo\":\"778899\",\"belnotixId\":\""
                + MidevexChannel.BELNOTIX_ID + "\",\"amount\":\"5000000\",\"accountNo\":\"" + Accounts.CURRENT + "\"}", EValraZoResponse.class));
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains("778899") && receipt.contains("5,000,000") && receipt.contains(Accounts.CURRENT));
    }
}
