package app.account.fragments;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.ExtraAccInvoiceRespParams;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.messages.AppState;
import de.greenrobot.event.EventBus;
import k1.j_2;

@RunWith(RobolectricTestRunner.class)
public class InvoiceChartFragmentTest {

    private ActivityController<AccountActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void statementAnswerShowsTheBalancesOnTheChartOldestFirst() throws Exception {
        Accounts.signIn();
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity activity = controller.get();
        ExtraAccInvoiceRespParams answer = new Gson().fromJson("{\"accountNo\":\"" + Accounts.CURRENT
                + "\",\"accTransactionList\":[{\"date\":\"14030120\",\"balance\":\"1200000\"},"
                + "{\"date\":\"14030110\",\"balance\":\"1500000\"},{\"date\":\"14030101\",\"balance\":\"900000\"}]}",
                ExtraAccInvoiceRespParams.class);

        EventBus.getDefault().post(AppState.getConfig().createEvent("extraDorbeLor", null, answer.toModel()));
        Accounts.idle();

        LineChart chart = activity.findViewById(R.id.chart);
        List<j_2> points = chart.getData().d(0).getValues();
        assertEquals(3, points.size());
        assertEquals(900000f, points.get(0).c(), 0f);
        assertEquals(1500000f, points.get(1).c(), 0f);
        assertEquals(1200000f, points.get(2).c(), 0f);
        assertEquals("1403/01/01", chart.getXAxis().getValueFormatter().d(1f));
        assertEquals("1403/01/20", chart.getXAxis().getValueFormatter().d(3f));
    }
}
