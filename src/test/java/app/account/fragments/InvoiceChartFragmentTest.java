package app.account.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.start.AccountJobs;
import app.start.Customer;
import com.github.mikephil.charting.data.Entry;

@RunWith(RobolectricTestRunner.class)
public class InvoiceChartFragmentTest {

    @Test
    public void statementChartShowsTheBanksBalancesOldestFirst() throws Exception {
        Activity screen = AccountJobs.fromMenu("Accounts", "Account operations");
        Accounts.tap(Accounts.withText(screen.findViewById(R.id.master_fragment_placeholder), Accounts.CURRENT));
        screen.findViewById(R.id.account_details_operation_invoice).performClick();
        Customer.await("the statement", () -> screen.findViewById(R.id.invoice_chart) != null);
        screen.findViewById(R.id.invoice_chart).performClick();
        Customer.await("the chart", () -> screen.findViewById(R.id.chart) != null
                && ((LineChart) screen.findViewById(R.id.chart)).getData() != null);

        LineChart chart = screen.findViewById(R.id.chart);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(4, points.size());
        assertEquals(20000000f, points.get(0).getY(), 0f);
        assertEquals(15370000f, points.get(1).getY(), 0f);
        assertEquals(15000000f, points.get(3).getY(), 0f);
        assertEquals("1403/01/01", chart.getXAxis().getValueFormatter().getFormattedValue(1f));
        assertEquals("1403/01/15", chart.getXAxis().getValueFormatter().getFormattedValue(4f));
    }
}
