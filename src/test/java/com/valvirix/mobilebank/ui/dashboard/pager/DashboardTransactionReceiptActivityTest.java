package com.valvirix.mobilebank.ui.dashboard.pager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.messages.AppState;
import app.model.TransferRecord;

/** A transaction tapped on the dashboard's transaction page opens its receipt. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTransactionReceiptActivityTest {

    @Test
    public void aTappedTransferOpensItsReceipt() throws Exception {
        Cards.signIn();
        TransferRecord transfer = new TransferRecord();
        transfer.setTransactionId("7001");
        transfer.setSequence("7001");
        transfer.setRecurrence(TransactionType.TRANSFER);
        transfer.setNote("250000");
        transfer.setSourceName(Cards.ACCOUNT);
        transfer.setDestinationName("0201234567003");
        transfer.setSourceIban("14030115");
        transfer.setMessage("998877");
        AppState.getRepository().addCacheItems(Collections.singletonList(transfer));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardPager pager = dashboard.findViewById(R.id.dashboard_pager);
        pager.setCurrentItem(2, false);
        Accounts.idle();
        Accounts.tap(Accounts.withText(pager, dashboard.getString(R.string.transaction_type_transfer)));
        DashboardTransactionReceiptActivity activity = Robolectric.buildActivity(DashboardTransactionReceiptActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("998877") && receipt.contains("250,000"));
    }
}
