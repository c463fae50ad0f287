package com.valvirix.mobilebank.ui.asynMidevex.receiveInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.valvirix.mobilebank.rest.model.response.MidevexServicesFirstStepResponse;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.issuance.NorviRaActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.MidevexJobs;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.messages.AppState;
import app.model.DocumentSummary;
import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;
import app.start.Customer;

/**
 * From the menu: the cheque books of an account, the sheets of one, and an unused sheet taken on to the cheque's issue.
 * The issue itself waits on the receivers' name inquiry, which the app sends over no REST request: its answers are posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height: the account's fields leave no room for the list on Robolectric's 470dp
public class ReceiveInfoTest {

    @Test
    public void aChequeBookOfTheAccountShowsItsSheets() throws Exception {
        Activity activity = MidevexJobs.open(R.string.navigation_title_receive_cheque_book_info);
        ((Spinner) activity.findViewById(R.id.chequebook_request_accountList_spinner)).setSelection(1);
        MidevexChannel.tap(activity.findViewById(R.id.chequebook_req_Status_confirm_btn));
        assertTrue(MidevexJobs.awaitShown(activity, "Sara Rahimi"), MidevexJobs.shown(activity).contains("300001"));
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "300001");
        MidevexChannel.tapText(activity.findViewById(R.id.master_fragment_placeholder), "Sheets");

        Activity sheets = Customer.next();
        MidevexJobs.awaitShown(sheets, "300002");
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "300002");
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "Issue cheque");
        Intent issue = shadowOf(sheets).getNextStartedActivity();
        assertEquals(NorviRaActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("7410000000000002", ((DocumentSummary) issue.getSerializableExtra("midevexChequeInfo")).getHeader());
    }

    @Test
    public void anUnusedSheetIsIssuedToItsInquiredReceivers() throws Exception {
        MidevexChannel.install();
        DocumentSummary sheet = new DocumentSummary();
        sheet.setTitle(Accounts.CURRENT);
        sheet.setCode("100001");
        sheet.setHeader(MidevexChannel.BELNOTIX_ID);
        Intent issue = new Intent().putExtra("midevexChequeInfo", sheet);

        // The reasons of a payment, which the log-in's info answer leaves behind.
        List<TransferDescriptionResponse> reasons = Collections.singletonList(new TransferDescriptionResponse("01", "Rent"));
        AppState.getRepository().setPrimaryDescriptions(reasons);
        AppState.getRepository().setOther(reasons);
        NorviRaActivity issuance = Robolectric.buildActivity(NorviRaActivity.class, issue).setup().get();
        ForeignIdentity receiver = new ForeignIdentity();
        receiver.setIdCode("0012345678");
        receiver.setIdType(1);
        receiver.setExpiryDate("Ali Karimi");
        receiver.setIssuePlace("ok");
        List<ForeignIdentity> items = new ArrayList<>();
        items.add(receiver);
        ForeignIdentityList receivers = new ForeignIdentityList();
        receivers.setItems(items);
        MidevexChannel.answer("quavodexReceiversFromNahab", MidevexChannel.BELNOTIX_ID, receivers);
        MidevexChannel.tapText(issuance.findViewById(R.id.master_fragment_placeholder), "OK");
        assertTrue(issuance.findViewById(R.id.cheque_issue_confirm_btn).isShown());

        MidevexChannel.answer("midevexIssueCheque", null, MidevexChannel.fromJson("{\"traceNo\":\"6601\"}", MidevexServicesFirstStepResponse.class));
        String receipt = Accounts.text(issuance.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("6601") && receipt.contains(issuance.getString(R.string.midevex_cheque_issue_request_receipt)));
    }
}
