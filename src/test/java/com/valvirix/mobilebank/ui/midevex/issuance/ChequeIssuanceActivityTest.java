package com.valvirix.mobilebank.ui.midevex.issuance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.receiveInfo.zenneno.ZenneNoInfoActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.start.Customer;

/** An unused sheet of the received sheets is issued as a cheque to a receiver the customer enters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height, so the sheet's row is in sight
public class ChequeIssuanceActivityTest {

    @Test
    public void anUnusedSheetIsIssuedToTheEnteredReceiver() throws Exception {
        Customer.signIn();
        EChequebookSheetsFetchParam book = new EChequebookSheetsFetchParam();
        book.setAccountNo(Accounts.CURRENT);
        book.setSeriesNo("36B");
        book.setSerialFrom("300001");
        ZenneNoInfoActivity sheets = Robolectric.buildActivity(ZenneNoInfoActivity.class, new Intent().putExtra("midevexChequeInfo", book)).setup().get();
        View list = sheets.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the sheets", () -> {
            Accounts.idle();
            return Accounts.text(list).contains("300002 ");
        });
        MidevexChannel.tapText(list, "300002 ");
        MidevexChannel.tapText(list, "Issue cheque");

        ChequeIssuanceActivity activity = Robolectric.buildActivity(ChequeIssuanceActivity.class, shadowOf(sheets).getNextStartedActivity()).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        MidevexChannel.sendReceiver(activity);
        Customer.await("the receivers' names", () -> Accounts.text(screen).contains("OK"));
        MidevexChannel.tapText(screen, "OK");
        ((TextView) activity.findViewById(R.id.cheque_issue_amount)).setText("2500000");
        ((TextView) activity.findViewById(R.id.cheque_issue_description_id)).setText("Rent of May");
        MidevexChannel.tap(activity.findViewById(R.id.cheque_issue_confirm_btn));
        Customer.await("the receipt", () -> Accounts.text(screen).contains(activity.getString(R.string.cheque_issuance_success_message)));
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains("Ali Karimi\n(") && receipt.contains("2,500,000"));
    }
}
