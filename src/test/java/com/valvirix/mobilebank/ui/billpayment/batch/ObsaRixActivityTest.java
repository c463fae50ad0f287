package com.valvirix.mobilebank.ui.billpayment.batch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.model.PaymentRecord;
import de.greenrobot.event.EventBus;

/** Batch bill payment: a confirmed bill joins the list, and the same bill is not taken twice. */
@RunWith(RobolectricTestRunner.class)
public class ObsaRixActivityTest {

    @Test
    public void aConfirmedBillJoinsTheListOnce() throws Exception {
        Accounts.signIn();
        ObsaRixActivity activity = Robolectric.buildActivity(ObsaRixActivity.class).setup().get();
        PaymentRecord bill = new PaymentRecord();
        bill.setReference("1234567890123");
        bill.setDate("45600789");
        bill.setMemo("250000");
        bill.setState(BillType.bEL);
        bill.setType(PaymentType.ACCOUNT);
        EventBus.getDefault().post(AppState.getConfig().createEvent("billPaymentStepTwoBatch", null, bill));

        Accounts.idle();
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), activity.getString(BillType.bEL.getName())));
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("1234567890123") && shown.contains("250,000"));
        assertTrue(ObsaRixActivity.isDuplicateItem("1234567890123", "45600789", false));
        assertFalse(ObsaRixActivity.isDuplicateItem("1234567890123", "45600789", true));
        assertFalse(ObsaRixActivity.isDuplicateItem("1234567890123", "45600790", false));
    }
}
