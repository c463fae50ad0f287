package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.batch.BatchChequeAmountActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Amounts of several cheques sent together: listed, checked by the bank, then confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BatchChequeAmountActivityTest {

    private static BatchChequeAmount amount(String chequeNo, String amount) {
        BatchChequeAmount item = new BatchChequeAmount();
        item.setAccountNo(ChequeChannel.ACCOUNT);
        item.setAccountCode(ChequeChannel.ACCOUNT);
        item.setChequeNo(chequeNo);
        item.setAmount(amount);
        return item;
    }

    @Test
    public void chequeAmountsAreListedCheckedAndLeadToThePin() throws Exception {
        ChequeChannel.signIn();
        ChequeChannel channel = ChequeChannel.install();
        BatchChequeAmountActivity activity = Robolectric.buildActivity(BatchChequeAmountActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        activity.findViewById(R.id.batch_transfer_send_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.batch_transfer_enter_list_item)));

        // What the add screen hands back; a second amount for the same cheque replaces the first.
        activity.onChequeAmountAdded(amount("100005", "2500000"));
        activity.onChequeAmountAdded(amount("100007", "1000000"));
        activity.onChequeAmountAdded(amount("100005", "3000000"));
        Accounts.idle();
        String list = Accounts.text(screen);
        assertTrue(list.contains("100005"));
        assertTrue(list.contains("3,000,000"));
        assertFalse(list.contains("2,500,000"));
        assertEquals(2, activity.getBatchChequeAmounts().size());

        ChequeChannel.press(screen, R.id.batch_transfer_send_btn);
        BatchCheckAmount sent = (BatchCheckAmount) channel.last("showBatchCheckAmount");
        assertEquals(2, sent.getChequeAmounts().size());
        assertNull(sent.getPinOrToken());

        ChequeChannel.answer("batchChequeAmount", null, ChequeChannel.fromJson("{\"hasError\":\"0\"}", BatchChequeAmount.class));
        assertTrue(ChequeChannel.shown(screen, R.id.batch_transfer_Pin_layout));
        ChequeChannel.answer("sentSmsCode", null, null);
        assertTrue(ChequeChannel.shown(screen, R.id.confirm_code_timer));
    }
}
