package com.valvirix.mobilebank.ui.assingedchequereport;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.persiancalendar.PersianDate;
import app.start.Customer;

/** The report of the cheques assigned to the customer lists each cheque come due within the dates, with its state. */
@RunWith(RobolectricTestRunner.class)
public class CydaNexReportActivityTest {

    @Test
    public void theAssignedChequesComeDueAreListedWithTheirState() throws Exception {
        Customer.signIn();
        CydaNexReportActivity activity = Robolectric.buildActivity(CydaNexReportActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        PersianDate from = new PersianDate();
        from.setDate(1403, 1, 1);
        ((PersianDatePicker) screen.findViewById(R.id.assigned_cheque_from_date)).setDisplayPersianDate(from);
        screen.findViewById(R.id.assigned_cheque_report_btn).performClick();
        Customer.await("the report", () -> activity.findFragmentByTag("cydaNexListFragment") != null);

        Accounts.idle();
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("300101") && !list.contains("300102"));
        MidevexChannel.tapText(screen, "300100");
        list = Accounts.text(screen);
        assertTrue(list, list.contains("2,500,000") && list.contains("1403/04/10") && list.contains(activity.getString(R.string.assigned_cheque_status_passed)));
    }
}
