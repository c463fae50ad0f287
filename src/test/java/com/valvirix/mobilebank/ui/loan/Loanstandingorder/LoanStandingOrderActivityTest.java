package com.valvirix.mobilebank.ui.loan.Loanstandingorder;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.messages.AppState;
import app.model.LoanStandingOrderResponse;
import app.model.LoanStandingOrderStepTwoResult;
import app.standingorder.StandingOrderData;
import de.greenrobot.event.EventBus;

/** A loan standing order: the loan's terms from the bank, then the receipt of the order. */
@RunWith(RobolectricTestRunner.class)
public class LoanStandingOrderActivityTest {

    @Test
    public void theLoanTermsAndTheReceiptAreShown() throws Exception {
        Accounts.signIn();
        // The reasons of a transfer come with the customer's info at sign-in.
        AppState.getRepository().setDescriptions(Collections.singletonList(new TransferDescriptionResponse("01", "Installment")));
        LoanStandingOrderActivity activity = Robolectric.buildActivity(LoanStandingOrderActivity.class).setup().get();
        StandingOrderData request = new StandingOrderData();
        request.setAmount("1234567890123");
        LoanStandingOrderResponse terms = new Gson().fromJson("{\"ownerName\":\"Sara Rahimi\",\"amount\":\"350000\","
                + "\"installmentCount\":12,\"startDate\":\"14030115\",\"endDate\":\"14040115\",\"payFrequency\":3}",
                LoanStandingOrderResponse.class);
        EventBus.getDefault().post(AppState.getConfig().createEvent("loanStandingOrderStepOne", request, terms));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Sara Rahimi") && shown.contains("350,000") && shown.contains("1404/01/15")
                && shown.contains(activity.getString(R.string.mountly)));

        request.setFromDate("Car loan");
        LoanStandingOrderStepTwoResult done = new Gson().fromJson("{\"trackingNo\":\"778899\"}", LoanStandingOrderStepTwoResult.class);
        EventBus.getDefault().post(AppState.getConfig().createEvent("loanStandingOrderStepTwo", request, done));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("778899") && shown.contains("Car loan"));
    }
}
