package com.valvirix.mobilebank.ui.asynMidevex.receiveInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesFirstStepResponse;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.asynMidevex.issuance.NorviRaActivity;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.chequekbook.ChequeBookInfoReceiveActivity;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.zenneno.ZenneNoInfoReceiveActivity;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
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

/** The cheque books of an account, the sheets of one, and the issue of a cheque from an unused sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height: the account's fields leave no room for the list on Robolectric's 470dp
public class ReceiveInfoTest {

    @Test
    public void aChequeBookOfTheAccountOpensItsSheets() throws Exception {
        MidevexChannel.install();
        ChequeBookInfoReceiveActivity activity = Robolectric.buildActivity(ChequeBookInfoReceiveActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);

        MidevexChannel.answer("midevexChequeBookReceiveInfo", null, MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT
                + "\",\"customerId\":\"778\",\"customerName\":\"Sara Rahimi\",\"chequebooksCount\":1,\"eChequebookDetailsList\":[{\"seriesNo\":\"12A\","
                + "\"serialFrom\":\"100001\",\"serialTo\":\"100010\",\"issuanceDate\":\"14030101\",\"issuanceTime\":\"101010\",\"issuanceBranch\":\"120\","
                + "\"chequebookSheets\":\"10\",\"chequeType\":\"1\",\"notReturnedChequeCount\":2,\"blockingExist\":false}]}", EChequebooksFetchResponse.class));
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains("Sara Rahimi"));
        MidevexChannel.tapText(screen, "100001");
        MidevexChannel.tapText(screen, "Sheets");

        Intent sheets = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZenneNoInfoReceiveActivity.class.getName(), sheets.getComponent().getClassName());
        EChequebookSheetsFetchParam param = (EChequebookSheetsFetchParam) sheets.getSerializableExtra("midevexChequeInfo");
        assertTrue(new com.google.gson.Gson().toJson(param), new com.google.gson.Gson().toJson(param).contains("100010"));
    }

    @Test
    public void anUnusedSheetIsIssuedToItsInquiredReceivers() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        Intent start = new Intent().putExtra("midevexChequeInfo", new EChequebookSheetsFetchParam());
        ZenneNoInfoReceiveActivity activity = Robolectric.buildActivity(ZenneNoInfoReceiveActivity.class, start).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        channel.last("showEChequebookSheetsFetch");

        MidevexChannel.answer("midevexChequeBookSheetsReceiveInfo", null, MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT
                + "\",\"seriesNo\":\"12A\",\"customerName\":\"Sara Rahimi\",\"eChequeSheetDetailsList\":[{\"serialNo\":\"100001\",\"status\":\"O\","
                + "\"belnotixId\":\"" + MidevexChannel.BELNOTIX_ID + "\",\"seriesNo\":\"12A\"}]}", EChequebookSheetsFetchResponse.class));
        MidevexChannel.tapText(screen, "100001");
        MidevexChannel.tapText(screen, "Issue cheque");
        Intent issue = shadowOf(activity).getNextStartedActivity();
        assertEquals(NorviRaActivity.class.getName(), issue.getComponent().getClassName());
        DocumentSummary sheet = (DocumentSummary) issue.getSerializableExtra("midevexChequeInfo");
        assertEquals(MidevexChannel.BELNOTIX_ID, sheet.getHeader());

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
