package com.valvirix.mobilebank.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvirix.mobilebank.rest.model.response.AccountStatementRespParams;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Okio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.messages.AppState;
import app.model.Account;
import app.model.AccountStatementRequest;
import app.model.CardInfo;
import app.model.ServerRequest;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private ActivityController<AccountActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void accountRowOpensItsPinPage() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        View content = activity.findViewById(R.id.master_fragment_placeholder);
        String shown = Accounts.text(content);
        assertTrue(shown, shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));

        Accounts.tap(Accounts.withText(content, Accounts.CURRENT));
        activity.findViewById(R.id.account_details_operation_get_pass).performClick();
        Accounts.idle();
        assertTrue(Accounts.text(activity.findViewById(R.id.account_pin_account_number)).contains(Accounts.CURRENT));
    }

    @Test
    public void balanceAnswerShowsItsReceipt() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        Account answer = new Account(Accounts.SAVING, Accounts.SAVING, "900000", "750000", "1403/01/15", "", true, false);
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountBalance", null, answer));
        Accounts.idle();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(Accounts.SAVING));
        assertTrue(shown, shown.contains(activity.getString(R.string.account_balance_receipt_title)));
    }

    /** The current account's row asks its statement, and the bank answers with one transaction. */
    private static void statementAnswered(MidevexChannel channel, AccountActivity activity) {
        View content = activity.findViewById(R.id.master_fragment_placeholder);
        Accounts.tap(Accounts.withText(content, Accounts.CURRENT));
        activity.findViewById(R.id.account_details_operation_invoice).performClick();
        Accounts.idle();
        CardInfo asked = (CardInfo) channel.last("showCardInfo")[1];
        assertEquals(Accounts.CURRENT, asked.getWalletId());

        AccountStatementRequest answer = MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT + "\",\"branchName\":\"1190000\","
                + "\"accTransactionList\":[{\"date\":\"14030115\",\"time\":\"103000\",\"balance\":\"1150000\","
                + "\"tranAmtCredit\":\"0\",\"tranAmtDebit\":\"300000\",\"tranDesc\":\"\",\"info\":\"Rent\"}]}",
                AccountStatementRespParams.class).toModel();
        EventBus.getDefault().post(AppState.getConfig().createEvent("dorbeLor", asked, answer));
        Accounts.idle();
    }

    @Test
    public void statementRowAsksTheStatementAndTheAnswerListsItsTransactions() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        statementAnswered(channel, activity);
        View content = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(content), Accounts.text(content).contains("300,000-") && Accounts.text(content).contains("1403/01/15"));
        // The account's details show the balance its row had. The page's buttons lie over the
        // list on the test's small screen, where a tap would miss the row.
        ((View) Accounts.withText(content, activity.getString(R.string.account_iban_account_number)).getParent().getParent()).performClick();
        assertTrue(Accounts.text(content), Accounts.text(content).contains("1,200,000 "));
    }

    @Test
    public void theStatementsPdfButtonAsksTheFileAndTheAnswerOpensItInAViewer() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        statementAnswered(channel, activity);
        activity.findViewById(R.id.invoice_pdf).performClick();
        ServerRequest report = (ServerRequest) channel.last("showServerRequest")[1];
        assertEquals(Accounts.CURRENT + " PDF", report.getSessionKey() + " " + report.getToken());

        ServerRequest file = new ServerRequest(ResponseBody.create(MediaType.parse("application/pdf"), "%PDF-1.4 statement"));
        file.setToken(report.getToken());
        MidevexChannel.answer("dorbeLorDownload", null, file);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer.getAction() + " " + viewer.getType());
        try (InputStream opened = activity.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("%PDF-1.4 statement", Okio.buffer(Okio.source(opened)).readUtf8());
        }
    }

    @Test
    public void transferRowOpensTheTransferFromThatAccount() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), Accounts.SAVING));
        activity.findViewById(R.id.account_details_operation_money_transfer).performClick();
        MoneyTransferActivity transfer = Robolectric.buildActivity(MoneyTransferActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = Accounts.text(transfer.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(Accounts.SAVING) && !shown.contains(Accounts.CURRENT));
    }
}
