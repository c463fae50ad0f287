package com.valvirix.mobilebank.ui.assingedchequereport;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.rest.model.response.CydaNexReportRespParams;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.CydaNexReportItem;

/** The report of the cheques assigned to the customer lists each cheque with its state. */
@RunWith(RobolectricTestRunner.class)
public class CydaNexReportActivityTest {

    private static CydaNexReportItem cheque(String serial, String status, String chequeType) {
        return MidevexChannel.fromJson("{\"status\":\"" + status + "\",\"serialNo\":\"" + serial + "\",\"seri\":\"9B\",\"amount\":\"2500000\","
                + "\"dueDate\":\"14030410\",\"srcBankCode\":\"17\",\"accountNo\":\"" + Accounts.CURRENT + "\",\"destBranchCode\":\"120\","
                + "\"chequeBackCode\":\"401\",\"chequeType\":\"" + chequeType + "\"}", CydaNexReportRespParams.class).toModel();
    }

    @Test
    public void theAssignedChequesAreListedWithTheirState() throws Exception {
        MidevexChannel.install();
        CydaNexReportActivity activity = Robolectric.buildActivity(CydaNexReportActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        List<CydaNexReportItem> cheques = new ArrayList<>();
        cheques.add(cheque("300100", "01", "1"));
        cheques.add(cheque("300101", "00", "2"));
        MidevexChannel.answer("cydaNexReport", null, cheques);

        MidevexChannel.tapText(screen, "300100");
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("2,500,000") && list.contains("1403/04/10") && list.contains(activity.getString(R.string.assigned_cheque_status_passed)));
        MidevexChannel.tapText(screen, "300100"); // closed again: the open cheque leaves the next one below the screen
        MidevexChannel.tapText(screen, "300101");
        // An unknown state of another bank's cheque reads as "other".
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains(activity.getString(R.string.assigned_cheque_status_other)));
    }
}
