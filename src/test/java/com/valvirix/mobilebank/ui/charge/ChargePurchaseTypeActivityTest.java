package com.valvirix.mobilebank.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valvirix.mobilebank.model.enums.PaymentType3;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the kind of credit: the pick opens the purchase screen for that kind. */
@RunWith(RobolectricTestRunner.class)
public class ChargePurchaseTypeActivityTest {

    @Test
    public void pickingTheCreditPinOpensThePurchaseOfAPinCharge() {
        ChargePurchaseTypeActivity activity = Robolectric.buildActivity(ChargePurchaseTypeActivity.class).setup().get();
        Accounts.idle();
        ListView types = activity.findViewById(R.id.charge_purchase_type_list);
        View pin = Accounts.withText(types, activity.getString(R.string.pin_Charge));
        types.performItemClick(pin, types.getPositionForView(pin), 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargePurchaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PaymentType3.PINCHARGE.getCode(), started.getStringExtra("chargePurchaseType"));
    }
}
