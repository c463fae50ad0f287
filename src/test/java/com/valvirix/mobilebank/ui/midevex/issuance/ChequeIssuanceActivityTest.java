package com.valvirix.mobilebank.ui.midevex.issuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexNorviRaResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.midevex.receiveInfo.zenneno.ZenneNoInfoActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.model.ForeignIdentityList;
import app.model.ItemGroup;

/** An unused sheet of the received sheets is issued as a cheque to a receiver the customer enters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height, so the sheet's row is in sight
public class ChequeIssuanceActivityTest {

    @Test
    public void anUnusedSheetIsIssuedToTheEnteredReceiver() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        Intent start = new Intent().putExtra("midevexChequeInfo", new EChequebookSheetsFetchParam());
        ZenneNoInfoActivity sheets = Robolectric.buildActivity(ZenneNoInfoActivity.class, start).setup().get();
        channel.last("showEChequebookSheetsFetch");
        MidevexChannel.answer("midevexChequeBookSheetsReceiveInfo", null, MidevexChannel.fromJson("{\"accountNo\":\"" + Accounts.CURRENT
                + "\",\"eChequeSheetDetailsList\":[{\"serialNo\":\"100001\",\"status\":\"O\",\"belnotixId\":\"" + MidevexChannel.BELNOTIX_ID
                + "\",\"seriesNo\":\"12A\"}]}", EChequebookSheetsFetchResponse.class));
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "100001 ");
        MidevexChannel.tapText(sheets.findViewById(R.id.master_fragment_placeholder), "Issue cheque");

        ChequeIssuanceActivity activity = Robolectric.buildActivity(ChequeIssuanceActivity.class, shadowOf(sheets).getNextStartedActivity()).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        MidevexChannel.tap(activity.findViewById(R.id.add_batch_receiver_item));
        Dialog receiver = ShadowDialog.getLatestDialog();
        ((Spinner) receiver.findViewById(R.id.cheque_receiver_id_type)).setSelection(2);
        ((TextView) receiver.findViewById(R.id.cheque_receiver_national_id)).setText("10101234567");
        receiver.findViewById(R.id.cheque_receiver_confirm_btn).performClick();
        // The list of receivers shows the form's layout again inside it: the form's own Send is under the list.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.batch_receiver_list_root).getParent();
        MidevexChannel.tap(form.getChildAt(form.getChildCount() - 2));
        assertEquals("10101234567", ((ItemGroup) channel.last("showItemGroup")[1]).getItems().get(0).getIdCode());

        // The bank's inquiry answer puts the receiver's name in expiryDate and its result in issuePlace.
        MidevexChannel.answer("quavodexReceiversFromNahab", MidevexChannel.BELNOTIX_ID, MidevexChannel.fromJson("{\"items\":[{\"idCode\":"
                + "\"10101234567\",\"idType\":2,\"expiryDate\":\"Pars Trading\",\"issuePlace\":\"ok\"}]}", ForeignIdentityList.class));
        MidevexChannel.tapText(screen, "OK");
        ((TextView) activity.findViewById(R.id.cheque_issue_amount)).setText("2500000");
        ((TextView) activity.findViewById(R.id.cheque_issue_description_id)).setText("Rent of May");
        MidevexChannel.tap(activity.findViewById(R.id.cheque_issue_confirm_btn));
        Object sent = channel.last("showNorviRa")[1];
        String json = new Gson().toJson(sent);
        assertTrue(json, json.contains("\"accountNo\":\"" + Accounts.CURRENT + "\",\"amount\":\"2500000\"") && json.contains("\"serialNo\":\"100001\"")
                && json.contains("\"receiverName\":\"Pars Trading\""));

        MidevexChannel.answer("midevexNorviRa", sent, MidevexChannel.fromJson("{\"serialNo\":\"100001\",\"amount\":\"2500000\","
                + "\"chequeType\":1,\"receivers\":[{\"idCode\":\"10101234567\",\"idType\":2,\"receiverName\":\"Pars Trading\"}]}", MidevexNorviRaResponse.class));
        String receipt = Accounts.text(screen);
        assertTrue(receipt, receipt.contains(activity.getString(R.string.cheque_issuance_success_message)) && receipt.contains("Pars Trading\n(")
                && receipt.contains("2,500,000"));
    }
}
