package com.valvirix.mobilebank.ui.history;

import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.messages.AppState;
import app.model.TransferRecord;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void historyShowsTheKeptTransfers() throws Exception {
        Accounts.signIn();
        TransferRecord transfer = new TransferRecord();
        transfer.setTransactionId("7001");
        transfer.setSequence("7001");
        transfer.setRecurrence(TransactionType.TRANSFER);
        transfer.setNote("250000");
        transfer.setSourceName(Accounts.CURRENT);
        transfer.setSourceIban("14030115");
        AppState.getRepository().addCacheItems(Collections.singletonList(transfer));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(activity.getString(R.string.transaction_type_transfer)));
    }
}
