package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.cheque.batch.BatchChequeAmountActivity;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.setting.Settings;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.Customer;

/** Amounts of several cheques sent together: listed, checked by the bank, then set with the code of its SMS. */
@RunWith(RobolectricTestRunner.class)
public class BatchChequeAmountActivityTest {

    /** A cheque of the customer's book chosen on the add screen, with its amount. */
    private static void add(BatchChequeAmountActivity activity, String chequeNo, String amount) {
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.press(screen, R.id.add_batch_item);
        ChequeChannel.press(screen, R.id.select_account_cheque);
        ListView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        shadowOf(accounts).performItemClick(0);
        Spinner books = screen.findViewById(R.id.checkbook_selection);
        Customer.await("the cheque books", () -> books.getCount() > 1);
        books.setSelection(1);
        Spinner cheques = screen.findViewById(R.id.cheque_selection);
        Customer.await("the cheques", () -> cheques.getCount() > 1);
        Customer.settle();
        for (int i = 1; i < cheques.getCount(); i++) {
            if (cheques.getItemAtPosition(i).toString().contains(chequeNo)) {
                cheques.setSelection(i);
            }
        }
        ChequeChannel.type(screen, R.id.cheque_amount, amount);
        ChequeChannel.press(screen, R.id.card_details_confirm_btn);
    }

    @Test
    public void chequeAmountsAreCheckedThenSetWithTheCodeOfTheBanksSms() throws Exception {
        Customer.signIn();
        BatchChequeAmountActivity activity = Robolectric.buildActivity(BatchChequeAmountActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        activity.findViewById(R.id.batch_transfer_send_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.batch_transfer_enter_list_item)));

        add(activity, "100005", "2500000");
        add(activity, "100007", "1000000");
        add(activity, "100005", "3000000");
        Accounts.idle();
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("100007") && list.contains("3,000,000") && !list.contains("2,500,000"));

        ChequeChannel.press(screen, R.id.batch_transfer_send_btn);
        Customer.await("the check of the list", () -> ChequeChannel.shown(screen, R.id.batch_transfer_Pin_layout));
        String code = Settings.codeSentFor(activity, R.id.refresh_confirm_code);
        ChequeChannel.type(screen, R.id.received_code, code);
        ChequeChannel.press(screen, R.id.batch_transfer_send_btn);
        Customer.await("the receipt", () -> ChequeChannel.shown(screen, R.id.batch_transfer_receipt_layout));
    }
}
